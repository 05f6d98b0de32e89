/*
 * Holds a single RaceInfo object under the RaceInfo key of the personal store, with get, save and
 * clear.
 */
package app.cache.prefs;

import co.evterix.middleware.bean.race.RaceInfo;

import app.util2.PreferenceStore;

public class RaceInfoCache {

    private PreferenceStore prefs;

    public RaceInfoCache() {
        this(PreferenceStore.openPersonal());
    }

    public RaceInfoCache(PreferenceStore sp) {
        prefs = sp;
    }

    public void clear() {
        prefs.remove("RaceInfo");
    }

    public RaceInfo getRaceInfo() {
        return prefs.getObject("RaceInfo", RaceInfo.class);
    }

    public void saveRaceInfo(RaceInfo raceInfo) {
        // Removes the old entry before writing. clear touches only this key, not the rest of the
        // store.
        clear();
        prefs.putObject("RaceInfo", raceInfo);
    }
}
