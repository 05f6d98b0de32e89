package app.lib.store.cache.prefs;

import app.util2.PreferenceStore;

/**
 * The tip shown on a runner's first pause: how many times it was shown.
 */
public class FirstPauseTip {
    private static final String KEY = "first_pause_tip_count";

    public int getCount() {
        return PreferenceStore.getDefault().getInt(KEY, 0);
    }

    public void markShown() {
        PreferenceStore.getDefault().putInt(KEY, getCount() + 1);
    }
}
