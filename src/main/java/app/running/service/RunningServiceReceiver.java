/*
 * On any broadcast it receives, restarts the running service if the run record manager reports a
 * run in progress. The action is read but not used, so each action leads to the same check; the
 * two action constants are only declared here.
 */
package app.running.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.evterix.app.running.service.ServiceUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import running.service.RunRecordManagerImpl;

public class RunningServiceReceiver extends BroadcastReceiver {
	public static final String TAG = "RunningServiceReceiver";

	public static final String ALARM_WAKE_LOCK_ACTION = "ALARM_WAKE_LOCK_MAIN_SERVICE";
	public static final String PRIRADEX_ALARM_WAKE_LOCK_ACTION = "PRIRADEX_ALARM_WAKE_LOCK_MAIN_SERVICE";

	@Override
	public void onReceive(Context context, Intent intent) {
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		if (intent != null) {
			intent.getAction();
		}

		// With no run in progress the broadcast has no effect.
		if (RunRecordManagerImpl.getInstance(context).isStarted()) {
			ServiceUtils.startRunningService(context);
		}

	}

}
