package co.evterix.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import co.evterix.app.util.analytics.AnalyticsManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.im.RongCloudManager;
import app.base.core.page.router.PageRouter;
import app.util2.SystemUtils;

import io.rong.push.notification.PushNotificationMessage;

public class RongCloudMsgReceiver extends BroadcastReceiver {

    public static final String KEY_OPEN_CONVERSATION_LIST = "open_conversation_list";
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(RongCloudMsgReceiver.this, context, intent);

        String pkg=intent.getPackage();
        String myPkg=context.getPackageName().trim();
        // Drops broadcasts whose explicit package is absent or differs, after trimming, from this
        // app's package.
        if(pkg == null || !pkg.trim().equals(myPkg)) {
            return;
        }

		PushNotificationMessage message = intent.getParcelableExtra("message");
		if (message != null) {
			try {
				// A non-numeric target id throws NumberFormatException, which the catch prints;
				// the event is then skipped, but routing below still runs.
				int targetId = Integer.valueOf(message.getTargetId());

				//小秘书推送统计
				if (targetId >= 1000 && targetId < 2000) {
						// For example, target id "1500" is tracked with type and name properties,
						// while "2000" is not.
						new AnalyticsManager.Builder()
						.property("类型", "小秘书")
						.property("名称", message.getTargetId()).buildTrack("推送");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        // Runs even when no message extra was present.
        if (!SystemUtils.isAppOnTop(context)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_OPEN_CONVERSATION_LIST, true);
            PageRouter.open(context, bundle);
        } else {
            if (RongCloudManager.checkConnected(context, false)) {
                Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist").build();
                // NEW_TASK is required because a receiver's context is not an Activity.
                Intent conversationListIntent=new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(conversationListIntent);
            }
        }
    }
}
