package co.evterix.app.component.tinker;

import android.app.Activity;

import com.tencent.bugly.beta.Beta;

/**
 * Asks Bugly's upgrade service whether a newer build of the app is out. A check the user asked
 * for reports its result; the home screen's own check stays quiet.
 */
public class AppUpdateHandler {

    public static void checkUpdate(boolean isManual, Activity activity) {
        Beta.checkUpgrade(isManual, !isManual);
    }
}
