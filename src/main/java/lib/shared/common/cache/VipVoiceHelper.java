package lib.shared.common.cache;

import app.util2.PreferenceStore;

/**
 * The running screen's tip that offers the members' voice packs: shown until the runner closes it.
 */
public class VipVoiceHelper {
    private static final String KEY = "running_vip_voice_closed";

    public boolean isVipVoiceEnabled() {
        return !PreferenceStore.getDefault().getBoolean(KEY, false);
    }

    public void markClosed() {
        PreferenceStore.getDefault().putBoolean(KEY, true);
    }
}
