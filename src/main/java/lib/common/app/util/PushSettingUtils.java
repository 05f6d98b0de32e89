package lib.common.app.util;

import android.content.Context;

import app.notification.NotificationHelper;
import app.util2.SystemUtils;

/**
 * Whether the user lets this app post notifications (the bet clock-in reminders), and the way to the
 * system page where that is switched on.
 */
public class PushSettingUtils {

    public static boolean isPushEnabled(Context context) {
        return NotificationHelper.isEnabled(context);
    }

    public static void openPushSettings(Context context) {
        SystemUtils.openAppSettings(context);
    }
}
