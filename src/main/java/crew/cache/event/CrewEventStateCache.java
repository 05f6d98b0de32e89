package crew.cache.event;

import app.util2.PreferenceStore;

/**
 * The crew events that the user signed up for, each with its crew, node and place.
 */
public class CrewEventStateCache {
    private final PreferenceStore store = PreferenceStore.open("crew_event_state");

    public void saveJoinState(String eventId, int crewId, int nodeId, String province, String city) {
        store.putString(eventId, crewId + "," + nodeId + "," + province + "," + city);
    }
}
