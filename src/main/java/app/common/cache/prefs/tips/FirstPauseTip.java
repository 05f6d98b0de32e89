package app.common.cache.prefs.tips;

import app.util2.PreferenceStore;

/**
 * Whether the countdown before a run is on (it is unless the runner turned it off).
 */
public class FirstPauseTip {
    public boolean shouldShow() {
        return PreferenceStore.getInstance().getBoolean("run_count_down_enabled", true);
    }

    public void setEnabled(boolean enabled) {
        PreferenceStore.getInstance().putBoolean("run_count_down_enabled", enabled);
    }
}
