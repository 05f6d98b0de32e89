package common.lib.crew.data.local.dao.event;

import app.util2.PreferenceStore;

/**
 * The crew and node whose event list was shown last.
 */
public class CrewEventRecordDao {
    private final PreferenceStore store = PreferenceStore.open("crew_event_record");

    public void saveLatestIds(int crewId, int nodeId) {
        store.putInt("crew_id", crewId);
        store.putInt("node_id", nodeId);
    }
}
