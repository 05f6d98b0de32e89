package lib.core.app.router.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.grouter.GRouter;

import co.evterix.app.service.RongCloudMsgReceiver;

/**
 * Opens the screen that a link the app was started with names. The home screen's own links stay
 * with the home screen.
 */
public class DeepLinkHandler {
    private static final String HOME_LINK = "priradex://home";

    /**
     * True when the intent carried a link to another screen and that screen was started, or a
     * tapped chat notification's ask for the conversation list (RongCloudMsgReceiver) opened it.
     */
    public static boolean handle(Activity activity, Intent intent) {
        if (intent != null && intent.getBooleanExtra(RongCloudMsgReceiver.KEY_OPEN_CONVERSATION_LIST, false)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + activity.getPackageName())
                    .buildUpon().appendPath("conversationlist").build()));
            return true;
        }
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.toString().startsWith(HOME_LINK)) {
            return false;
        }
        GRouter.getInstance().startActivity(activity, data.toString());
        return true;
    }
}
