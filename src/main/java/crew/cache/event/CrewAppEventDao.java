package crew.cache.event;

import java.util.List;

import app.util2.PreferenceStore;
import co.evterix.crew.bean.crew.CrewEventV2;

/**
 * The events that a crew published in the app, kept per crew as the server last listed them.
 */
public class CrewAppEventDao {
    private final PreferenceStore store = PreferenceStore.open("crew_app_event_cache");

    public List<CrewEventV2> getAppEvents(int crewId) {
        return store.getList("app_events_" + crewId, CrewEventV2.class);
    }

    /**
     * Replaces what was kept for the crew (the list asked for for that node).
     */
    public void saveAppEvents(List<CrewEventV2> events, int crewId, int nodeId) {
        store.putList("app_events_" + crewId, events);
    }
}
