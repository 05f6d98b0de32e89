package shared.modules.crew.event.presenter.detail;

/**
 * Loads an app crew event's detail and signs the user up for it.
 */
public interface CrewEventPresenter {
    void loadEventDetail(int crewId, String eventId);

    void applyForEvent(int crewId, String eventId, String keyValue);
}
