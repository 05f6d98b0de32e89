/*
 * Forwards a crew loaded by CrewEventPresenter.loadCrewDetail to the view; when no crew was found
 * that path completes without a value, so nothing reaches the view, and errors go only to the base
 * subscriber.
 */
package crew.event.presenter2;

import co.evterix.crew.domain.CrewV2;

import app.pay.presenter.BasePresenter;

import crew.view.CrewEventView;

public class CrewDetailSubscriber extends BasePresenter<CrewEventView>.PresenterSubscriber<CrewV2> {
    private final CrewEventPresenter presenter;

    public CrewDetailSubscriber(CrewEventPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(CrewV2 crewEvent) {
        presenter.getView().showCrew(crewEvent);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

}
