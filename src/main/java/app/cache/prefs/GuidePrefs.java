/*
 * Records, per integer guide type, whether that guide has been shown. The flags are booleans in
 * the home_guide store, keyed as guide_ followed by the type number.
 */
package app.cache.prefs;

import app.util2.PreferenceStore;

public class GuidePrefs {
    public PreferenceStore sharedPrefs;

    public GuidePrefs() {
        this(PreferenceStore.openPrefs("home_guide"));
    }

    public GuidePrefs(PreferenceStore sp) {
        sharedPrefs = sp;
    }

    public void clear() {
        sharedPrefs.clear();
    }

    public boolean isGuided(int type) {
        // Type 11, for example, reads key guide_11. Types never set read as false.
        return sharedPrefs.getBoolean("guide_" + type, false);
    }

    public void setGuided(int type, boolean hasGuided) {
        sharedPrefs.putBoolean("guide_" + type, hasGuided);
    }

    /**
     * These values are passed to isGuided and setGuided, and each becomes the key suffix.
     */
    public static final int GUIDE_TYPE_4 = 4;

    public static final int GUIDE_TYPE_10 = 10;
    public static final int GUIDE_TYPE_11 = 11;
    public static final int GUIDE_TYPE_12 = 12;
    public static final int GUIDE_TYPE_13 = 13;
    public static final int GUIDE_TYPE_14 = 14;

}
