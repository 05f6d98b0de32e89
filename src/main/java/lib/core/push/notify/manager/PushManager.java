package lib.core.push.notify.manager;

import androidx.core.app.NotificationManagerCompat;

import app.util2.AppContext;

/**
 * The push notifications the app has in the status bar.
 */
public class PushManager {

    /** Takes the app's push notifications off the status bar. */
    public static void clear() {
        NotificationManagerCompat.from(AppContext.getContext()).cancelAll();
    }
}
