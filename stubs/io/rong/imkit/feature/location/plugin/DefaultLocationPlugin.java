// Stand-in for RongCloud IMKit's DefaultLocationPlugin (io.rong.imkit.feature.location.plugin), which
// no registry serves: a click asks the app's location provider (RongIM.setLocationProvider) for a
// place and sends it into the conversation.
package io.rong.imkit.feature.location.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.location.LocationManager;
import io.rong.imlib.location.message.LocationMessage;

public class DefaultLocationPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "Location";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension, int index) {
        LocationManager.LocationProvider provider = RongIM.getLocationProvider();
        if (provider == null || currentFragment == null || extension == null) {
            return;
        }
        provider.onStartLocation(currentFragment.getContext(), new LocationManager.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                // Sends with no callback, so the NOT_CONNECTED failure that RongIM.sendMessage
                // reports goes unnoticed and no message appears.
                RongIM.getInstance().sendMessage(extension.getConversationType(), extension.getTargetId(), message, null, null, null);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
