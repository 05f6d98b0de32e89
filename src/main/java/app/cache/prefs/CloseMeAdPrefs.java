/*
 * Keeps one timestamp of when an ad was closed, in the personal store, with get, set and clear.
 */
package app.cache.prefs;

import app.util2.PreferenceStore;

public class CloseMeAdPrefs {

    private PreferenceStore prefs;

    public CloseMeAdPrefs() {
        this(PreferenceStore.openPersonal());
    }

    public CloseMeAdPrefs(PreferenceStore sp) {
        prefs = sp;
    }

    /**
     * 获取关闭的时间
     */
    public long getCloseAdTime() {
        // Returns 0 when no time is saved or after clearCloseAdTime has removed the key.
        return prefs.getLong("close_me_ad_time", 0);
    }

    public void clearCloseAdTime() {
        prefs.remove("close_me_ad_time");
    }

    public void setCloseAdTime(long closeAdTime) {
        prefs.putLong("close_me_ad_time", closeAdTime);
    }
}
