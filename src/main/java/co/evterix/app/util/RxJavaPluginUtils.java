package co.evterix.app.util;

import android.util.Log;

/**
 * Reports errors that the app catches and goes on from: they are logged, never thrown again.
 */
public class RxJavaPluginUtils {
    private static final String TAG = "RxJavaPluginUtils";

    public static void handleError(Throwable e) {
        Log.e(TAG, "caught", e);
    }

    public static void handleException(Throwable e) {
        handleError(e);
    }

    public static void reportError(Throwable e) {
        handleError(e);
    }

    /** Reported when the runner stops a run by hand. */
    public static class NormalStopRunningException extends Exception {
    }

    /** Reported when a run is stopped by the smart (automatic) stop. */
    public static class SmartStopRunningException extends Exception {
    }
}
