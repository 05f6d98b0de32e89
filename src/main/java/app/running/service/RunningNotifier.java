/*
 * Builds and updates the ongoing foreground notification for a run or a training session, with
 * duration, distance and pace shown in a custom layout. showNotification builds the notification
 * once, choosing the target activity from isTrain, and later calls only rewrite the three text
 * fields and post it again. It posts through startForeground and falls back to a plain notify if
 * that throws; stopNotification removes it. The static helpers turn whole seconds and integer
 * distances into the strings shown.
 */
package app.running.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util2.NotificationChannels;
import app.util2.TimeFormatter;

import co.evterix.app.record.R;
import co.evterix.app.util.RxJavaPluginUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.util2.DistanceFormatter;

public class RunningNotifier {
	private Notification notification;
	private NotificationManager notificationManager;

	public static final String NOTIFICATION_TAG = "RunningNotification";
	private static final int NOTIFICATION_ID = 1001;

	private static final String TAG = "Record";

	/**
	 * Only the system NotificationManager is kept; the context itself is not stored.
	 */
	public RunningNotifier(Context context) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/**
	 * Divides by 1000 as a float before formatting, e.g. 2500 becomes 2.5.
	 */
	public static String formatDistance(int tempTime) {
		float distance = tempTime;
		distance = distance / 1000;
		return DistanceFormatter.format(distance);
	}

	/**
	 * Any exception from the check is printed and reported as false.
	 */
	private boolean areNotificationsEnabled(Context context) {
		boolean areNotificationsEnabled = false;
		try {
			areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
			return areNotificationsEnabled;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return areNotificationsEnabled;
	}

	/**
	 * Minutes are not padded and seconds always have two digits, e.g. 125 with ' and " gives
	 * 2'05".
	 */
	public static String formatMinuteSecond(int tempTime, String minute, String second) {
		int dMinutes = tempTime / 60;
		int dSec = tempTime % 60;
		StringBuilder sb = new StringBuilder();
		sb.append(dMinutes);
		sb.append(minute);
		sb.append(dSec > 9 ? dSec : ("0" + dSec));
		sb.append(second);
		return sb.toString();
	}

	/**
	 * Each field is padded to at least two digits, e.g. 3725 gives 01:02:05; hours above 99 print
	 * in full, e.g. 360000 gives 100:00:00.
	 */
	public static String formatDuration(int tempTime) {
		int hours = tempTime / 3600;
		int minutes = (tempTime % 3600) / 60;
		int seconds = tempTime % 60;

		StringBuilder sb = new StringBuilder();
		sb.append((hours > 9 ? hours : ("0" + hours)));
		sb.append(":");

		sb.append((minutes > 9 ? minutes : ("0" + minutes)));
		sb.append(":");

		sb.append(seconds > 9 ? seconds : ("0" + seconds));
		return sb.toString();
	}

	/**
	 * stopForeground(true) removes a notification posted by startForeground; cancel also covers
	 * one posted by the notify fallback.
	 */
	public void stopNotification(final Service mService) {
		mService.stopForeground(true);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	/**
	 * Below Android Q, or when the channel does not exist yet, this returns false; the channel id
	 * must match the one showNotification creates.
	 */
	public boolean isChannelImportant() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
		NotificationChannel notificationChannel = notificationManager.getNotificationChannel("priradex_running2");
		if (notificationChannel == null) return false;
		return notificationChannel.getImportance() >= NotificationManager.IMPORTANCE_HIGH;
	}

	public void showNotification(Service mService, int distance, int duration, int mPace, boolean isTrain) {
		// Built only once, so isTrain and the target activity are fixed by the first call; later
		// calls reuse this notification object.
		if (notification == null) {
			Intent intent = new Intent();
			if (isTrain) {
				intent.setClassName(mService.getPackageName(), "co.evterix.app.aitrain.ui.InTrainingActivity");
			} else {
				intent.setClassName(mService.getPackageName(), "co.evterix.app.running.activity.RunningDataActivity");
			}
			// The tracking hooks wrap the PendingIntent creation with the same request code,
			// intent and flag as the real call.
			PushAutoTrackHelper.hookIntentGetActivity(mService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			PendingIntent pendingIntent = PendingIntent.getActivity(mService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, mService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			// From Android O the channel must exist before posting, so it is created first; this
			// branch also turns off sound and vibration and makes the notification public.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannels.createChannel(mService, "priradex_running2");
				NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, "priradex_running2")
						.setSmallIcon(R.drawable.ic_data_app)
						.setLargeIcon(BitmapFactory.decodeResource(mService.getResources(),
								R.drawable.ic_launcher_min))
						.setOngoing(true)
						.setAutoCancel(false)
						.setVisibility(Notification.VISIBILITY_PUBLIC)
						.setSound(null)
						.setVibrate(null)
						.setOngoing(true)
						.setContentIntent(pendingIntent)
						.setCustomContentView(new RemoteViews(mService.getPackageName(), R.layout.layout_notify_info));


				notification = builder.build();

			} else {

				NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, "priradex_running2")
						.setSmallIcon(R.drawable.ic_data_app)
						.setLargeIcon(BitmapFactory.decodeResource(mService.getResources(),
								R.drawable.ic_launcher_min))
						.setOngoing(true)
						.setAutoCancel(false)
						.setCustomContentView(new RemoteViews(mService.getPackageName(), R.layout.layout_notify_info))
						.setContentIntent(pendingIntent);
				notification = builder.build();

			}
		}

		try {
			// The text is written into the contentView of the built notification, so each update
			// changes the existing layout in place.
			notification.contentView.setTextViewText(R.id.textView1, formatDuration(duration));
			notification.contentView.setTextViewText(R.id.textView2, formatDistance(distance));
			// Pace is forced to 0 below a distance of 10, e.g. 9 shows a zero pace; if a text
			// update above throws, this step is skipped and the raw pace is shown.
			if (distance < 10) {
				mPace = 0;
			}
		} catch (Exception e) {
			RxJavaPluginUtils.handleError(e);
		}

		try {
			notification.contentView.setTextViewText(R.id.textView3, TimeFormatter.formatPace(mPace));
			String notifyLog = "notify: 通知打开了吗" + areNotificationsEnabled(mService);
			// 添加后台保活操作
			mService.startForeground(NOTIFICATION_ID, notification);
		} catch (Exception e) {
			// Reached when the pace text or startForeground throws; the notification is then
			// posted as a normal one under the same id.
			notificationManager.notify(NOTIFICATION_ID, notification);
			PushAutoTrackHelper.onNotify(notificationManager, NOTIFICATION_ID, notification);
		}

	}

}
