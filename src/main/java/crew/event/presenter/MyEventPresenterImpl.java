/*
 * Requests the event list from the MyEventApi built by ApiFactory and routes it to a
 * MyEventSubscriber. On success that subscriber cancels the progress view and passes the events to
 * the MyEventView. The subscriber reads the view and the ProgressToastView through the two static
 * accessors, because both fields are private here. Callbacks are observed on the Android main
 * thread.
 */
package crew.event.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import co.evterix.middleware.bean.Event;

import crew.event.view.MyEventView;

import app.main.base.myevent.api.MyEventApi;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyEventPresenterImpl extends RxPresenter implements MyEventPresenter {
	private MyEventView eventView;
	private ProgressToastView progressToastView;
	private MyEventApi myEventApi;

	public MyEventPresenterImpl(MyEventView eventView, ProgressToastView progressToastView) {
		this.eventView = eventView;
		this.progressToastView = progressToastView;
		myEventApi = ApiFactory.create(MyEventApi.class);
	}

	/**
	 * Lets MyEventSubscriber reach the private eventView to deliver the loaded list.
	 */
	public static MyEventView getEventView(MyEventPresenterImpl presenter) {
		return presenter.eventView;
	}

	/**
	 * Lets MyEventSubscriber pass this presenter's progress view to its superclass constructor.
	 */
	public static ProgressToastView getProgressToastView(MyEventPresenterImpl presenter) {
		return presenter.progressToastView;
	}

	@Override
	public void loadMyEvents() {
		// The list is always requested with the argument 0L. The doOnNext step runs before the
		// switch to the main thread and passes the list on unchanged.
		myEventApi.getMyEventList(0L)
				.doOnNext(new Consumer<List<Event>>() {
					@Override
					public void accept(List<Event> events) {

					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyEventSubscriber(this));
	}
}
