/*
 * Records an app-open event in preferences: type 1 marks a first run, type 2 a returning user, and
 * any other type writes nothing.
 */
package advert.manager;

import app.util2.PreferenceStore;

public class VersionTracker {

    /**
     * SharedPreferences 存储
     */
    public PreferenceStore sharedPrefs ;

    public VersionTracker(PreferenceStore sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }

    public VersionTracker() {
        this.sharedPrefs = PreferenceStore.getDefault();
    }

    public void onAppOpened(int versionType, int versionCode) {

        switch (versionType){

            case 1:
                // Both handled types store the same version code and comment timestamp, and they
                // differ only in the two flags.
                sharedPrefs.putInt("LAST_OPEN_VERSION_CODE", versionCode);
                sharedPrefs.putBoolean("IS_FIRST_RUN", true);
                sharedPrefs.putBoolean("IS_WELCOME_BACK", false);
                // 60天前再加5天
                sharedPrefs.putLong("lastCommentMeTime", System.currentTimeMillis() - 5184000000L + 432000000L);
                break;
            case 2:
                sharedPrefs.putInt("LAST_OPEN_VERSION_CODE", versionCode);
                sharedPrefs.putBoolean("IS_FIRST_RUN", false);
                sharedPrefs.putBoolean("IS_WELCOME_BACK", true);
                // 60天前再加5天
                sharedPrefs.putLong("lastCommentMeTime", System.currentTimeMillis() - 5184000000L + 432000000L);
                break;
            default:
                break;
        }

    }

    public int getLastOpenVersionCode() {
        // Returns 0 until onAppOpened has stored a code.
        return sharedPrefs.getInt("LAST_OPEN_VERSION_CODE", 0);
    }
}
