package crew.cache.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.PreferenceStore;
import co.evterix.crew.bean.crew.CrewEventV2;

/**
 * The crew events kept on the phone, one per event_id, so a crew's list shows before the server
 * answers.
 */
public class CrewEventDao {
    private static final String KEY = "crew_events";
    private final PreferenceStore store = PreferenceStore.open("crew_event_cache");

    public List<CrewEventV2> getEvents(int crewId) {
        List<CrewEventV2> events = new ArrayList<>();
        for (CrewEventV2 event : all()) {
            if (event.crewid == crewId) {
                events.add(event);
            }
        }
        return events;
    }

    public CrewEventV2 getEvent(String eventId) {
        for (CrewEventV2 event : all()) {
            if (event.event_id.equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    public void saveEvent(CrewEventV2 event) {
        List<CrewEventV2> single = new ArrayList<>();
        single.add(event);
        saveEvents(single);
    }

    /**
     * Replaces the stored events that have the same event_id.
     */
    public void saveEvents(List<CrewEventV2> events) {
        List<CrewEventV2> stored = all();
        for (CrewEventV2 event : events) {
            removeIf(stored, event.event_id, -1);
            stored.add(event);
        }
        store.putList(KEY, stored);
    }

    /**
     * The crew's events as the server listed them (for a member of that role): they replace all
     * that was kept for the crew.
     */
    public void saveCrewEvents(List<CrewEventV2> events, int crewId, int memberRole) {
        List<CrewEventV2> stored = all();
        removeIf(stored, null, crewId);
        stored.addAll(events);
        store.putList(KEY, stored);
    }

    private static void removeIf(List<CrewEventV2> events, String eventId, int crewId) {
        Iterator<CrewEventV2> iterator = events.iterator();
        while (iterator.hasNext()) {
            CrewEventV2 event = iterator.next();
            if (event.event_id.equals(eventId) || event.crewid == crewId) {
                iterator.remove();
            }
        }
    }

    private List<CrewEventV2> all() {
        return new ArrayList<>(store.getList(KEY, CrewEventV2.class));
    }
}
