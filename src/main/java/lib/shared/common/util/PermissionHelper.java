package lib.shared.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.util2.PreferenceStore;

/**
 * The permissions a run needs to keep recording with the screen off: location (always, from
 * Android 10), no battery optimisation and notifications.
 */
public class PermissionHelper {
    private static final String KEY_LOCK_SCREEN = "lock_screen_permission_enabled";
    private static final int REQUEST_LOCATION = 0x52;

    /** Whether the runner has let the system show the running screen over the lock screen. */
    public static boolean isLockScreenEnabled(boolean defValue) {
        return PreferenceStore.getDefault().getBoolean(KEY_LOCK_SCREEN, defValue);
    }

    public static boolean isPermissionGranted(Context context) {
        if (!isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean hasRunPermissions(Context context) {
        return isPermissionGranted(context);
    }

    /** Asks for location when the run has none. */
    public static void checkPermissions(Activity activity) {
        if (!isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
