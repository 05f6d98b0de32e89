package co.evterix.crew.bean.crew.event;

/**
 * Posted on the EventBus when a crew event has been created or edited; the event list reloads on
 * a successful one.
 */
public class CrewEventCreateOrEditEvent {
    private final boolean success;

    public CrewEventCreateOrEditEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
