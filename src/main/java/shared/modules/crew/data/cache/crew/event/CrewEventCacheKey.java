package shared.modules.crew.data.cache.crew.event;

/**
 * Where a crew event's detail is kept on the phone: per user and crew, as the detail tells
 * whether that user signed up.
 */
public class CrewEventCacheKey {
    public final int uid;
    public final int crewId;

    public CrewEventCacheKey(int uid, int crewId) {
        this.uid = uid;
        this.crewId = crewId;
    }

    public String forEvent(String eventId) {
        return "crew_event_detail_" + uid + "_" + crewId + "_" + eventId;
    }
}
