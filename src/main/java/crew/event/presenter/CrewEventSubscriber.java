/*
 * Receives the list of CrewEventV3 produced by CrewEventPresenterImpl.loadPage and passes it to
 * that presenter's view through the static getView accessor. It is an inner-class subscriber of
 * RxPresenter, so it must be created through a presenter instance, which the constructor does with
 * presenter.super.
 */
package crew.event.presenter;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import co.evterix.crew.domain.CrewEventV3;

import java.util.List;

public class CrewEventSubscriber extends RxPresenter.ToastSubscriber<List<CrewEventV3>> {

	private final CrewEventPresenterImpl presenter;

	public CrewEventSubscriber(final CrewEventPresenterImpl presenter, ProgressToastView progressToastView) {
		presenter.super(progressToastView);
		this.presenter = presenter;
	}

	@Override
	public void onCompleted() {
		super.onCompleted();
	}

	@Override
	public void onNext(List<CrewEventV3> crewEventList) {
		CrewEventPresenterImpl.getView(presenter).showCrewEvents(crewEventList);
	}
}
