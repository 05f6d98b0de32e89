/*
 * Writes log lines under one fixed tag. Plain and keyed messages go out at info level, and errors
 * at error level, with the stack trace when a throwable is passed. The many method names all lead
 * to these same few calls.
 */
package app.util2;

import android.util.Log;

/**
 * The app's log: each call writes one line, with its tag or key where it has one.
 */
public class Logger {
    private static final String TAG = "Priradex";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object value) {
        // Key and value are joined by a space, e.g. log("speed", 3) writes "speed 3".
        Log.i(TAG, tag + " " + value);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logKeyValue(String key, Object value) {
        log(key, value);
    }

    public static void logWithValue(String key, Object value) {
        log(key, value);
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logObject(String tag, Object value) {
        log(tag, value);
    }

    public static void event(String msg) {
        log("event", msg);
    }

    public static void show(String msg) {
        log(msg);
    }

    public static void write(String msg) {
        log(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logError(String msg, String detail, Throwable e) {
        Log.e(TAG, msg + " " + detail, e);
    }

    /**
     * Returns the trace as text without logging it.
     */
    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
