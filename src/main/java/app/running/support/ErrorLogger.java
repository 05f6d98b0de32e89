package app.running.support;

import android.util.Log;

/**
 * The running service's log: events (log), status reports (record) and caught errors.
 */
public class ErrorLogger {
    private static final String TAG = "running";

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void record(String msg) {
        Log.w(TAG, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "", e);
    }
}
