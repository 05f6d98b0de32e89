// Stand-in for AptPreferences (com.thejoyrun.aptpreferences.AptPreferencesManager), which no registry serves:
// the one member this project calls.
package com.thejoyrun.aptpreferences;

/** Holds the signed-in user that per-user preferences are kept under. */
public final class AptPreferencesManager {

    private static String sUserInfo;

    private AptPreferencesManager() {
    }

    public static void setUserInfo(String userInfo) {
        sUserInfo = userInfo;
    }
}
