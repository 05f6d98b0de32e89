/*
 * Builds and posts a notification whose sound and vibration follow the device ringer mode, and
 * cancels notifications by id. showNotificationWithId calls buildNotification, which reads the
 * ringer mode through getRingerMode, then posts the result and passes it to the sensorsdata push
 * tracking helper. On Android O and later the notification goes through the "priradex_notify"
 * channel, registered on each build; earlier versions get the same choices as notification
 * defaults.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.evterix.im.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationHelper {
    /** Whether the user lets the app post notifications. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Removes the notification posted under id, e.g. 666 for one shown through showNotification.
     */
    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    private static Notification buildNotification(Context context, String title, String desc, PendingIntent intent) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        int ring;
        int vibrate;
        // Maps the ringer mode to two flags: silent gives neither, vibrate gives vibration only,
        // normal gives sound only, and any other value gives both.
        switch (getRingerMode(context)) {
            case AudioManager.RINGER_MODE_SILENT:
                ring = 0;
                vibrate = 0;
                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                ring = 0;
                vibrate = 1;
                break;

            case AudioManager.RINGER_MODE_NORMAL:
                ring = 1;
                vibrate = 0;
                break;

            default:
                ring = 1;
                vibrate = 1;
                break;
        }

        // Only the vibrate flag reaches the channel; ring is not used on this path, and the
        // channel is registered before the builder refers to it by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("priradex_notify", "消息通知", NotificationManager.IMPORTANCE_LOW);
            if (vibrate == 1) {
                channel.enableVibration(true);
            }
            notificationManager.createNotificationChannel(channel);
            notification = new Notification.Builder(context, "priradex_notify")
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.notification_small_icon)
                    .setOngoing(true)
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();
        } else {
            // Before O, sound and vibration come from the defaults bitmask; e.g. vibrate mode
            // gives DEFAULT_VIBRATE alone and normal mode DEFAULT_SOUND alone.
            int defaults = 0;
            if (ring == 1) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (vibrate == 1) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            notification = new NotificationCompat.Builder(context, "priradex_notify")
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setSmallIcon(R.drawable.notification_small_icon)
                    .setOngoing(true)
                    .setDefaults(defaults)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .build();
        }

        return notification;
    }

    public static int getRingerMode(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }

    public static void showNotification(Context context, String title, String desc, PendingIntent intent) {
        // All calls share id 666, so a new notification replaces the one shown before.
        showNotificationWithId(context, title, desc, intent, 666);
    }

    public static void showNotificationWithId(Context context, String title, String desc,
                                              PendingIntent intent, int id) {
        Notification notification = buildNotification(context, title, desc, intent);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            // The tracker gets the same manager, id and notification right after posting.
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, id, notification);
        }
    }
}
