/*
 * Handles app message broadcasts by reading the "extras" string as JSON and acting on its "option"
 * field. Depending on the option it reloads crew state, records a crew tracking event or asks the
 * app provider to refresh the feed. onReceive stores the context so handlers that need it can use
 * it.
 */
package co.evterix.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.evterix.crew.bean.crew.CrewState;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.base.core.event.CrewEventTracker;
import app.middleware.provider.ProviderRegistry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
*/
public class MessageReceiver extends BroadcastReceiver {

	/**
	 * Only broadcasts with this action are processed; others are ignored.
	 */
	public static final String ACTION_MESSAGE_RECEIVED  = "co.evterix.app.service.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE                = "title";
	public static final String KEY_MESSAGE              = "message";
	public static final String KEY_EXTRAS               = "extras";
    public static final String TAG = "MessageReceiver";
    /**
     * Values of the "option" field in the extras JSON, matched by exact string in dispatchExtras.
     */
    public static final String OPTION_CREW_MYCREW     = "crew-mycrew";
    public static final String OPTION_CREW_JOIN       = "crew-join";
    public static final String OPTION_CREW_LEFT       = "crew-left";
    public static final String OPTION_LIKE_FEED       = "likefeed";
    public static final String OPTION_FEED_LIKE       = "feedlike";
    public static final String OPTION_FEED_RE         = "feedre";
    public static final String OPTION_CREW_EVENT      = "crew-event";
    public static final String OPTION_CREW_MSGBOARD   = "crew-msgboard";

    /**
     * Overwritten on every onReceive and used by handlers during that call.
     */
    private Context context;

    @Override
	public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(MessageReceiver.this, context, intent);
        this.context = context;

        if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

			String message = intent.getStringExtra(KEY_MESSAGE);
			String extras = intent.getStringExtra(KEY_EXTRAS);

            // Runs before the message text is assembled, so routing depends only on the extras.
            dispatchExtras(extras);

			StringBuilder showMsg = new StringBuilder();
			if (message != null) {
				showMsg.append(KEY_MESSAGE + " : " + message + "\n");
			}
			if (!TextUtils.isEmpty(extras)) {
				showMsg.append(KEY_EXTRAS + " : " + extras + "\n").toString();
			}
		}
	}

    /**
     * Reloads the crew state using the context saved in onReceive.
     */
    private void handleCrewMycrew(JSONObject extraJson) {
        CrewState.loadCrewState(context);
    }

    private void handleCrewJoin(JSONObject extraJson) {
        CrewEventTracker.trackJoin();
    }

    private void handleCrewLeft(JSONObject extraJson) {
    }

    private void handleLike(JSONObject extraJson) {
        refreshFeed(extraJson, true);
    }

    private void handleCrewEvent(JSONObject extraJson) {
        CrewEventTracker.trackEvent();
    }

    private void handleCrewMsgboard(JSONObject extraJson) {
        CrewEventTracker.trackMsgboard();
    }

    /**
     * Null or empty extras are skipped, and text that is not valid JSON is caught and ignored.
     * optString returns "" when "option" is missing, so no branch runs, and an unknown option is
     * also ignored. For example, {"option":"feedre"} refreshes the feed without the like flag.
     */
    private void dispatchExtras(String extras) {
        if (extras != null && !extras.equals("")) {
            try {
                JSONObject object = new JSONObject(extras);
                String option = object.optString("option");
                // Both spellings of the like option lead to the same handler.
                if (option.equals(OPTION_LIKE_FEED) || option.equals(OPTION_FEED_LIKE)) {
                    handleLike(object);
                } else if (option.equals(OPTION_FEED_RE)) {
                    refreshFeed(object, false);
                } else if (option.equals(OPTION_CREW_MYCREW)) {
                    handleCrewMycrew(object);
                } else if (option.equals(OPTION_CREW_JOIN)) {
                    handleCrewJoin(object);
                } else if (option.equals(OPTION_CREW_LEFT)) {
                    handleCrewLeft(object);
                } else if (option.equals(OPTION_CREW_EVENT)) {
                    handleCrewEvent(object);
                } else if (option.equals(OPTION_CREW_MSGBOARD)) {
                    handleCrewMsgboard(object);
                }

            } catch (JSONException e) {
                // Extras that are not valid JSON are ignored
            }
        }
    }

    /**
     * Asks the app provider from ProviderRegistry to signal that the feed changed.
     */
    private void refreshFeed(JSONObject extraJson, boolean isLike) {
        ProviderRegistry.getApp().notifyFeedChanged();
    }
}
