/*
 * Builds and shows the ongoing foreground notification for a running session and updates it with
 * time, distance and speed. notify2 posts a simple notification with a chronometer. The
 * four-argument notify builds a custom RemoteViews notification once, caches it in mNotification
 * and rewrites its three text fields on each call. Both go through the private notify, which posts
 * under one fixed id and puts the given Service in the foreground, and cancel removes it. On
 * Android O and above both create the channel priradex_running2 at low importance.
 */
package co.evterix.app.running.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import co.evterix.app.record.R;
import co.evterix.app.record.utils.LogUtils;
import co.evterix.app.record.utils.NumberUtils;
import co.evterix.app.util.RxJavaPluginUtils;

/**
 * 通知
 */
public class RunningNotification {
    /**
     * Built on the first call of the four-argument notify and reused afterwards; cancel does not
     * clear it.
     */
    private Notification mNotification;
    private NotificationManager mNotificationManager;// 通知管理
    private static final String NOTIFICATION_TAG = "Record";

    public RunningNotification(Context context) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public void notify2(Service s, int action, int second) {

        Resources resources = s.getResources();
        Bitmap bigIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_notfication_head);
        final String title = resources.getString(R.string.app_name);


        Intent intent = new Intent();
        intent.setClassName(s.getPackageName(), "co.evterix.app.ui.record.StartRunActivity");

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(s, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "priradex_running2";
        // A channel must exist on O and above before posting to this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    "骑行中数据展示", NotificationManager.IMPORTANCE_LOW));
        }

        // setWhen backdates the time by the elapsed seconds so the chronometer shows session time;
        // for example, second = 90 makes it start at 01:30.
        NotificationCompat.Builder b = new NotificationCompat.Builder(s, channelId)
                .setContentText("正在运行")
                .setOngoing(true)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis() - second * 1000)
                .setLargeIcon(bigIcon)
                .setContentIntent(contentIntent)
                .setUsesChronometer(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setSmallIcon(R.drawable.ic_data_app);
            b.setColor(Color.parseColor("#ED5465"));
        } else {
            b.setSmallIcon(R.drawable.ic_data_app);
        }

        // The flags are assigned after build, replacing the builder's flags with exactly no-clear
        // and ongoing.
        Notification n = b.build();

        //Forground
        n.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

        notify(s, n);


    }

    private void notify(Service s, Notification n) {
        // Both calls use NOTIFICATION_TAG.hashCode() as the id, so startForeground, cancel and
        // later posts all address the same notification and each post replaces the last.
        mNotificationManager.notify(NOTIFICATION_TAG.hashCode(), n);
        s.startForeground(NOTIFICATION_TAG.hashCode(), n);
    }

    /**
     * The cached mNotification is kept, so a later four-argument notify reposts it with the same
     * custom view.
     */
    public void cancel(Service s) {
        s.stopForeground(true);
        mNotificationManager.cancel(NOTIFICATION_TAG.hashCode());
        LogUtils.e("关闭通知");
    }

    /**
     * Formats seconds as HH:MM:SS with two-digit padding and uncapped hours; 3725 gives 01:02:05
     * and 360000 gives 100:00:00.
     */
    public static String second2Time(int secondstmp) {
        String[] strArr = {"", "", ""};

        int hour = secondstmp / 3600;
        strArr[0] = (hour > 9) ? hour + "" : "0" + hour;

        int minutes = (secondstmp % 3600) / 60;
        strArr[1] = (minutes >9) ? minutes + "" : "0" +minutes;

        int seconds = secondstmp % 60;
        strArr[2] = (seconds > 9) ? seconds+"" : "0" + seconds;

        StringBuilder sb = new StringBuilder();
        sb.append(strArr[0]).append(":");
        sb.append(strArr[1]).append(":");
        sb.append(strArr[2]);

        return sb.toString();
    }


    public boolean isAndroidQAlert(){
        // Returns true only on API 29+ when channel "priradex_running2" exists with importance HIGH
        // or above. notify() creates that channel as LOW, so a true result means the importance
        // was raised after creation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }

        NotificationChannel notificationChannel= mNotificationManager.getNotificationChannel("priradex_running2");
        if(notificationChannel==null){
            return false;
        }

        return notificationChannel.getImportance()>=NotificationManager.IMPORTANCE_HIGH;
    }

    public static String getMeterStr(int meter) {
        // Converts metres to kilometres before formatting, so 1234 is passed as 1.234f to
        // keep2DecimalMeter.
        return NumberUtils.keep2DecimalMeter(meter / 1000f);
    }

    /**
     * 显示运动中的时间、距离和速度
     */
    public void notify(Service s, int meter, int second, double currentSpeed) {

        // The notification and its RemoteViews are built only once; later calls only change the
        // text fields and post again.
        if (mNotification == null) {
            Intent intent = new Intent();
            intent.setClassName(s.getPackageName(), "co.evterix.app.running.activity.RunningDataActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                /* creates the intent of the specific class */
            PendingIntent pendingIntent = PendingIntent.getActivity(s, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "priradex_running2";

                String channelName = "骑行中数据展示";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel =
                        new NotificationChannel(channelId, channelName, importance);

                mNotificationManager.createNotificationChannel(notificationChannel);

                mNotification = new NotificationCompat.Builder(s, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(s.getResources(), R.drawable.ic_notfication_head))
                        .setSmallIcon(R.drawable.ic_data_app)
                        .setAutoCancel(false)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setGroup("group1")
                        .setCustomContentView(new RemoteViews(s.getPackageName(), R.layout.layout_notify_info))
                        .setContentIntent(pendingIntent).build();
            } else {

                // Below O the channel id has no effect, and setOngoing is applied in this branch
                // only.
                String channelId = "priradex_running2";
                mNotification = new NotificationCompat.Builder(s, channelId)
                        .setLargeIcon(BitmapFactory.decodeResource(s.getResources(), R.drawable.ic_notfication_head))
                        .setSmallIcon(R.drawable.ic_data_app)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setCustomContentView(new RemoteViews(s.getPackageName(), R.layout.layout_notify_info))
                        .setContentIntent(pendingIntent).build();
            }
        }

        try {
            // contentView is the custom RemoteViews set above. A failure while setting the text is
            // reported but does not prevent the post below.
            mNotification.contentView.setTextViewText(R.id.textView1, second2Time(second));
            mNotification.contentView.setTextViewText(R.id.textView2, getMeterStr(meter));
            // A speed of -1 is shown as 0.00.
            if (currentSpeed == -1) {
                currentSpeed = 0;
            }

            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            mNotification.contentView.setTextViewText(R.id.textView3, String.format("%.2f", currentSpeed));
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
        }

        try {
            notify(s, mNotification);
        } catch (Exception e) {
            RxJavaPluginUtils.handleException(e);
            // If posting or going to the foreground fails, the exception is passed to the RxJava
            // handler and the service is marked through ServiceUtils as not supporting foreground
            // start.
            ServiceUtils.setNotSupportStartForegroundService(s);
        }
    }

}
