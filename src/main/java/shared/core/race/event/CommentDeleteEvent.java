package shared.core.race.event;

/**
 * Posted on the EventBus when the user's comment on a race's event was deleted.
 */
public class CommentDeleteEvent {
    private final int eventId;

    public CommentDeleteEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
