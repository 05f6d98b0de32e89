// Stand-in for RongCloud IMKit's FilePlugin (io.rong.imkit.conversation.extension.component.plugin),
// which no registry serves: a click opens the system file picker.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class FilePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "File";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        if (extension != null) {
            extension.startActivityForPluginResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 24, this);
        }
    }

    /**
     * Empty in this stub, so a picked file is dropped and no message is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
