package app.lib.core.cache;

import app.util2.PreferenceStore;

/**
 * The tip on the start screen that offers the members' voice packs: shown until the runner has
 * read it.
 */
public class VipVoiceTip {
    private static final String KEY = "vip_voice_tip_read";

    public boolean shouldShow() {
        return !PreferenceStore.getDefault().getBoolean(KEY, false);
    }

    public void markRead() {
        PreferenceStore.getDefault().putBoolean(KEY, true);
    }
}
