/*
 * Sends each public method's output through one private println. Each method fixes a priority and
 * a tag: VERBOSE for logger, then DEBUG, INFO or ERROR, with the default tag "record" when none is
 * given. The flag and listener are static and shared by all callers, so setting them once affects
 * every later line.
 */
package co.evterix.app.record.utils;

import android.util.Log;

/**
 * Log helper of the record module: prints through android.util.Log when asAndroidLog() was
 * called, and hands each line to the listener set with setOnLogPrintlnListener.
 */
public class LogUtils {
    private static final String TAG = "record";
    private static boolean androidLog;
    private static OnLogPrintlnListener listener;
    private static int listenerPriority;

    public interface OnLogPrintlnListener {
        void println(int priority, String tag, String msg, Throwable tr, StackTraceElement report);
    }

    public static void asAndroidLog() {
        androidLog = true;
    }

    public static void setOnLogPrintlnListener(OnLogPrintlnListener l, int priority) {
        listener = l;
        listenerPriority = priority;
    }

    private static void println(int priority, String tag, String msg, Throwable tr) {
        if (androidLog) {
            Log.println(priority, tag, msg + (tr == null ? "" : "\n" + getStackTraceString(tr)));
        }
        // The check is priority <= listenerPriority. With listenerPriority set to INFO (4), the
        // listener gets VERBOSE (2), DEBUG and INFO lines but not ERROR (6).
        if (listener != null && priority <= listenerPriority) {
            // Index 2 skips this method and the public LogUtils method, which leaves the frame of
            // the code that called LogUtils.
            listener.println(priority, tag, msg, tr, new Throwable().getStackTrace()[2]);
        }
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void i(Object msg) {
        println(Log.INFO, TAG, String.valueOf(msg), null);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void e(String msg) {
        println(Log.ERROR, TAG, msg, null);
    }

    public static void e(Throwable tr) {
        println(Log.ERROR, TAG, "", tr);
    }

    public static void logger(String msg) {
        println(Log.VERBOSE, TAG, msg, null);
    }

    public static void logger(String tag, Object msg) {
        println(Log.VERBOSE, tag, String.valueOf(msg), null);
    }

    public static void logger(String tag, String msg, Throwable tr) {
        println(Log.VERBOSE, tag, msg, tr);
    }
}
