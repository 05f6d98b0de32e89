package base.core.app.olmarathon.local.cache;

import java.util.ArrayList;
import java.util.List;

import app.util2.PreferenceStore;
import co.evterix.app.bean.olmarathon.OLMarathonV2;

/**
 * The online marathons last loaded from the server (the list and the synced calendar), kept in the
 * account's settings as JSON.
 */
public class ClassCache {
    private static final String KEY = "online_marathons";

    private PreferenceStore prefs() {
        return PreferenceStore.getPersonal();
    }

    public List<OLMarathonV2> getCachedMarathons() {
        return prefs().getList(KEY, OLMarathonV2.class);
    }

    public List<OLMarathonV2> getMarathonList() {
        return getCachedMarathons();
    }

    public void cacheMarathons(List<OLMarathonV2> list) {
        prefs().putList(KEY, list == null ? new ArrayList<>() : list);
    }

    public void saveSyncedMarathons(List<OLMarathonV2> list) {
        cacheMarathons(list);
    }

    /** The marathons whose race window (seconds) overlaps [starttime, endtime]. */
    public List<OLMarathonV2> queryMarathons(long starttime, long endtime) {
        List<OLMarathonV2> found = new ArrayList<>();
        for (OLMarathonV2 marathon : getCachedMarathons()) {
            if (marathon.raceStartTime <= endtime && marathon.raceEndTime >= starttime) {
                found.add(marathon);
            }
        }
        return found;
    }
}
