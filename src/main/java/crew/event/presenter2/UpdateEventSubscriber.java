/*
 * Handles the update-event response: success closes the progress dialog and reports the crew id
 * with the id of the event given to updateEvent rather than the response string, and errors go to
 * the base subscriber before the dialog closes.
 */
package crew.event.presenter2;

import co.evterix.crew.bean.crew.CrewEventV2;

import app.pay.presenter.BasePresenter;

import crew.view.CrewEventView;

public class UpdateEventSubscriber extends BasePresenter<CrewEventView>.PresenterSubscriber<String> {
    private final CrewEventPresenter presenter;
    private final CrewEventV2 event;
    private final int crewId;

    public UpdateEventSubscriber(CrewEventPresenter crewEventPresenter, int crewId, CrewEventV2 event) {
        crewEventPresenter.super();
        this.presenter = crewEventPresenter;
        this.crewId = crewId;
        this.event = event;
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
        presenter.getView().onEventUpdated(crewId, event.event_id);
    }
}
