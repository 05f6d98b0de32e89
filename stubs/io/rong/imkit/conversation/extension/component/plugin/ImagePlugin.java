// Stand-in for RongCloud IMKit's ImagePlugin (io.rong.imkit.conversation.extension.component.plugin),
// which no registry serves: a click opens the system image picker.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class ImagePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "Image";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        if (extension != null) {
            extension.startActivityForPluginResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 23, this);
        }
    }

    /**
     * Empty in this stub, so a chosen image is dropped and nothing is sent into the conversation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
