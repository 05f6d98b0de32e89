package app.lib.platform.tip;

import app.util2.PreferenceStore;

/**
 * How many times the indoor-run tip (where to wear the phone) was shown.
 */
public class IndoorTipRecorder {
    private static final String KEY = "indoor_run_tip_count";

    public int getCount() {
        return PreferenceStore.getDefault().getInt(KEY, 0);
    }

    public void increase() {
        PreferenceStore.getDefault().putInt(KEY, getCount() + 1);
    }
}
