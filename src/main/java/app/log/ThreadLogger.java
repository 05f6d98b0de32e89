/*
 * Wraps android.util.Log, prefixing each message with the calling thread's id and a space, and
 * returns Log's result.
 */
package app.log;

import android.util.Log;

public class ThreadLogger {


    /**
     * 在日志前面加上日志所在的线程id
     */
    private static String withThreadId(String msg) {
        // On thread 12, "start" becomes "12 start".
        return Thread.currentThread().getId() + " " + msg;
    }

    public static int debug(String tag, String msg){
        return Log.d(tag, withThreadId(msg));
    }

    public static int error(String tag, String msg){
        return Log.e(tag, withThreadId(msg));
    }

    public static int errorWithThrowable(String tag, String msg,Throwable tr){
        // The throwable is passed to Log.e unchanged; only the message gets the prefix.
        return Log.e(tag, withThreadId(msg), tr);
    }

    public static int info(String tag, String msg){
        return Log.i(tag, withThreadId(msg));
    }

    public static int verbose(String tag, String msg){
        return Log.v(tag, withThreadId(msg));
    }

    public static int warn(String tag, String msg){
        return Log.w(tag, withThreadId(msg));
    }





}
