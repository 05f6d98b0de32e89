/*
 * Requests one page of crew events through the CrewStateApi built by ApiFactory and hands the
 * result to a CrewEventSubscriber, which shows it on the CrewEventView. The subscriber is built
 * with the ProgressToastView passed to this constructor. It receives its callbacks on the Android
 * main thread.
 */
package crew.event.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import crew.api.CrewStateApi;
import crew.cache.event.CrewAppEventDao;
import crew.event.view.CrewEventView;

import rx.android.schedulers.AndroidSchedulers;

public class CrewEventPresenterImpl extends RxPresenter implements CrewEventPresenter {

	private CrewEventView view;
	private ProgressToastView progressToastView;
	private CrewAppEventDao crewEventCache;
	private CrewStateApi crewEventApi;

	public CrewEventPresenterImpl(CrewEventView view, ProgressToastView progressToastView) {
		this.view = view;
		this.progressToastView = progressToastView;
		crewEventCache = new CrewAppEventDao();
		crewEventApi = ApiFactory.create(CrewStateApi.class);
	}

	/**
	 * Static accessor so the separate CrewEventSubscriber class can reach the private view field.
	 */
	public static CrewEventView getView(CrewEventPresenterImpl presenter) {
		return presenter.view;
	}

	@Override
	public void loadPage(int page) {
		// observeOn moves delivery to the main thread so onNext can touch the view; page goes to
		// the API unchanged.
		crewEventApi.loadMyCrewEventList(page).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CrewEventSubscriber(this, progressToastView));
	}


}
