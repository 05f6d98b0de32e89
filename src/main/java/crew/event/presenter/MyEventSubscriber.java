/*
 * Handles the result of MyEventPresenterImpl.loadMyEvents. On success it cancels progressView and
 * then shows the events on the presenter's view. On error it runs the inherited error handling and
 * then cancels progressView.
 */
package crew.event.presenter;

import app.pay.presenter.RxPresenter;

import co.evterix.middleware.bean.Event;

import java.util.List;

public class MyEventSubscriber extends RxPresenter.ToastSubscriber<List<Event>> {

    private final MyEventPresenterImpl presenter;

    public MyEventSubscriber(final MyEventPresenterImpl presenter) {
        // Inner class of RxPresenter, so it is built through the presenter, with its progress view.
        presenter.super(MyEventPresenterImpl.getProgressToastView(presenter));
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Cancelled only after super.onError, so the base handling runs first.
        progressView.cancel();
    }

    @Override
    public void onNext(List<Event> events) {
        progressView.cancel();
        MyEventPresenterImpl.getEventView(presenter).showMyEvents(events);
    }
}
