package crew.notify;

import android.content.Context;

import app.base.core.event.CrewEventTracker;

/**
 * Tells the open screens that the crew's join requests changed, so they read their counts again.
 */
public class CrewNotifier {

    public static void notifyChanged(Context context) {
        CrewEventTracker.trackJoin();
    }
}
