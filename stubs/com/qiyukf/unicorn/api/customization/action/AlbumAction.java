// Stand-in for the Qiyu SDK's AlbumAction (com.qiyukf.unicorn.api.customization.action), which no
// registry serves: a click opens the system image picker.
package com.qiyukf.unicorn.api.customization.action;

import android.content.Intent;

public class AlbumAction extends BaseAction {
    public AlbumAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        getFragment().startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }
}
