package co.evterix.app.utils;

import app.util2.PreferenceStore;

/**
 * Helpers for the guides shown to a user after an install or an upgrade.
 */
public class LeadUtil {

    public static class VersionUtil {
        /**
         * The version code the app had before the last upgrade, as kept in the settings; 0 on a
         * fresh install.
         */
        public static int getLastVersion() {
            return PreferenceStore.getInstance().getInt("last_version", 0);
        }
    }
}
