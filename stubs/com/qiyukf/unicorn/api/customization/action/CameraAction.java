// Stand-in for the Qiyu SDK's CameraAction (com.qiyukf.unicorn.api.customization.action), which no
// registry serves: a click opens the system camera.
package com.qiyukf.unicorn.api.customization.action;

import android.content.Intent;
import android.provider.MediaStore;

public class CameraAction extends BaseAction {
    public CameraAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        getFragment().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
    }
}
