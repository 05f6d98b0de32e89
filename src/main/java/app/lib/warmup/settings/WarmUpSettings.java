package app.lib.warmup.settings;

import app.util2.PreferenceStore;

/**
 * Whether the runner has set up the warm-up (before a run) and the strength training (after it), as
 * kept in the app's preferences.
 */
public class WarmUpSettings {
    private static final String WARMUP_KEY = "warmup_set";
    private static final String STRENGTH_KEY = "strength_set";

    public boolean isWarmUpSet() {
        return PreferenceStore.getDefault().getBoolean(WARMUP_KEY, false);
    }

    public boolean isStrengthSet() {
        return PreferenceStore.getDefault().getBoolean(STRENGTH_KEY, false);
    }
}
