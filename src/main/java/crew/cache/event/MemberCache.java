package crew.cache.event;

import java.util.List;

import app.util2.PreferenceStore;
import co.evterix.crew.bean.crew.event.EventMember;

/**
 * The runners signed up for each crew event, as last fetched.
 */
public class MemberCache {
    private final PreferenceStore store = PreferenceStore.open("crew_event_members");

    /**
     * Null when nothing was kept for the event.
     */
    public List<EventMember> getMembers(String eventId) {
        if (!store.contains(eventId)) {
            return null;
        }
        return store.getList(eventId, EventMember.class);
    }

    public void saveMembers(String eventId, List<EventMember> members) {
        store.putList(eventId, members);
    }
}
