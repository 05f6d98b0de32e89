/*
 * Reacts to a system locale change by re-initialising the app's locale and storing the language
 * type derived from it as the default preference. It then applies that locale to the application
 * context and rebuilds the HTTP configuration.
 */
package co.evterix.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.core.AppBootstrap;
import app.util2.PreferenceStore;
import app.util2.AppContext;
import app.util2.LaunchHelper;
import app.util2.SystemUtils;

public class LanguageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reports the broadcast to the Sensors Data tracker; any other action is then ignored.
        PushAutoTrackHelper.onBroadcastReceiver(LanguageChangeReceiver.this, context, intent);
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            SystemUtils.initLocale();
            PreferenceStore.getInstance().putInt("language_type_default", SystemUtils.getLanguageTypeByLocale());
            SystemUtils.applyLocale(AppContext.getContext());
            LaunchHelper.initHttpConfig(AppBootstrap.getInstance());
        }
    }
}
