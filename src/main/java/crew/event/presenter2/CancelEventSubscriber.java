/*
 * Handles the cancel-event response for a CrewEventPresenter: success closes the progress dialog
 * and tells the view which crew and event were canceled, while a failure goes to the base
 * subscriber before the dialog closes.
 */
package crew.event.presenter2;

import app.pay.presenter.BasePresenter;

import crew.view.CrewEventView;

public class CancelEventSubscriber extends BasePresenter<CrewEventView>.PresenterSubscriber<String> {
    private final CrewEventPresenter presenter;
    private final String eventId;
    private final int crewId;

    public CancelEventSubscriber(CrewEventPresenter crewEventPresenter, int crewId, String eventId) {
        // PresenterSubscriber is an inner class of BasePresenter, so the presenter must be bound
        // as its enclosing instance.
        crewEventPresenter.super();
        this.presenter = crewEventPresenter;
        this.crewId = crewId;
        this.eventId = eventId;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.getView().dismissProgressDialog();
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onNext(String s) {
        presenter.getView().dismissProgressDialog();
        presenter.getView().onEventCanceled(crewId, eventId);
    }
}
