package app.util2;

import android.os.Build;
import android.util.Log;

import co.evterix.app.BuildConfig;

import app.core.LoginUserHolder;

/**
 * Build and runtime state checks.
 */
public class AppStateUtils {
    private static final String TAG = "AppState";

    public static boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static boolean isRelease() {
        return !BuildConfig.DEBUG;
    }

    public static boolean isReleaseMode() {
        return !BuildConfig.DEBUG;
    }

    /** Whether the signed-in user is a member (LoginUserHolder's isPriradexVip). */
    public static boolean isVip() {
        return LoginUserHolder.getInstance().isPriradexVip();
    }

    public static boolean isAtLeastAndroidP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Plain http is preferred for image hosts while https is switched off in the settings.
     */
    public static boolean isHttpPreferred() {
        return !ServerConfig.getInstance().isOpenHttps();
    }

    /**
     * Logs the calling method in debug builds.
     */
    public static void log() {
        if (isDebugMode()) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d(TAG, caller.getClassName() + "." + caller.getMethodName());
        }
    }
}
