/*
 * Loads a crew event's sign-up form and submits the filled-in form.
 */
package lib.modules.crew.event.apply.presenter;

public interface EventApplyPresenter {
    void setEventId(String eventId);

    void loadData();

    void submitApply(int crewid, String eventId, String formData);
}
