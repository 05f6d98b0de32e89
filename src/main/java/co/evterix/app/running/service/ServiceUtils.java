package co.evterix.app.running.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts and stops the running service. A device where a foreground start failed once is
 * remembered, and gets a plain start from then on.
 */
public class ServiceUtils {
    private static final String PREFS = "running_service";
    private static final String KEY_NO_FOREGROUND = "not_support_start_foreground";
    private static Context appContext;

    public static void startRunningService(Context context) {
        appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, NewRunningService.class);
        boolean noForeground = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_NO_FOREGROUND, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !noForeground) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
    }

    public static void stopRunningService(Context context) {
        context.stopService(new Intent(context, NewRunningService.class));
    }

    /**
     * After the service was lost: starts it again unless it is still there.
     */
    public static void restartService(Context context) {
        if (!NewRunningService.isRunning) {
            startRunningService(context);
        }
    }

    /**
     * Called every tick of a run: brings the service back if the system stopped it.
     */
    public static void keepAlive() {
        if (appContext != null && !NewRunningService.isRunning) {
            startRunningService(appContext);
        }
    }

    public static void setNotSupportStartForegroundService(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_NO_FOREGROUND, true).apply();
    }
}
