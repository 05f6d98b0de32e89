package crew.notify;

import android.content.Context;

import app.base.core.event.CrewEventTracker;

/**
 * Tells the open crew screens that the join requests kept on this phone have changed.
 */
public class CrewNotifier {

    public static void notifyChanged(Context context) {
        CrewEventTracker.trackJoin();
    }
}
