/*
 * Receives the new event id from the create-event request: it closes the progress dialog and
 * reports that id with the crew id taken from the captured crew state, while an error goes to the
 * base subscriber before the dialog closes.
 */
package crew.event.presenter2;

import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.bean.crew.CrewStateV2;

import app.pay.presenter.BasePresenter;

import crew.view.CrewEventView;

public class CreateEventSubscriber extends BasePresenter<CrewEventView>.PresenterSubscriber<String> {
    private final CrewEventPresenter presenter;
    private final CrewStateV2 crewState;
    private final CrewEventV2 event;

    public CreateEventSubscriber(CrewEventPresenter crewEventPresenter, CrewStateV2 crewState, CrewEventV2 event) {
        crewEventPresenter.super();
        this.presenter = crewEventPresenter;
        this.crewState = crewState;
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
    public void onNext(String eventId) {
        presenter.getView().dismissProgressDialog();
        // The id comes from the server response; by this point cacheJoinedEvent has already copied
        // the same value into the event object.
        presenter.getView().onEventCreated(crewState.crewid, eventId);
    }
}
