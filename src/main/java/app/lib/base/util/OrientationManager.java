/*
 * A single shared instance holds at most one registered Activity. getOrientation reads that
 * activity's current configuration and reports portrait when none is registered. toggleOrientation
 * requests the opposite orientation on the activity passed in, judged by the registered one.
 */
package app.lib.base.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Follows the orientation of the registered screen and turns it between portrait and landscape.
 */
public class OrientationManager {
    private static final OrientationManager INSTANCE = new OrientationManager();

    private Activity activity;

    public static OrientationManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        this.activity = activity;
    }

    public void unregister(Activity activity) {
        // Only the activity that registered can clear the slot, so an older screen leaving does
        // not drop a newer registration.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE of the registered screen. */
    public int getOrientation() {
        return activity == null ? Configuration.ORIENTATION_PORTRAIT
                : activity.getResources().getConfiguration().orientation;
    }

    public void toggleOrientation(Activity activity) {
        // For example, a registered screen in landscape requests portrait. With nothing
        // registered, the reading is portrait, so landscape is requested.
        activity.setRequestedOrientation(getOrientation() == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
