/*
 * Passes the locally cached event from CrewEventPresenter.loadEventDetail to the view's showEvent;
 * a missing event completes without a value, so the view receives nothing, and errors are left to
 * the base subscriber.
 */
package crew.event.presenter2;

import co.evterix.crew.bean.crew.CrewEventV2;

import app.pay.presenter.BasePresenter;

import crew.view.CrewEventView;

public class EventDetailSubscriber extends BasePresenter<CrewEventView>.PresenterSubscriber<CrewEventV2> {
    private final CrewEventPresenter presenter;

    public EventDetailSubscriber(CrewEventPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(CrewEventV2 crewEvent) {
        presenter.getView().showEvent(crewEvent);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

}
