package lib.core.app.router.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.grouter.GRouter;

/**
 * Opens the screen that a link the app was started with names. The home screen's own links stay
 * with the home screen.
 */
public class DeepLinkHandler {
    private static final String HOME_LINK = "priradex://home";

    /** True when the intent carried a link to another screen and that screen was started. */
    public static boolean handle(Activity activity, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.toString().startsWith(HOME_LINK)) {
            return false;
        }
        GRouter.getInstance().startActivity(activity, data.toString());
        return true;
    }
}
