/*
 * Forwards each count from loadCurrentWeeks to the view's onCountChanged.
 */
package app.badge.share;

import app.pay.presenter.RxPresenter;

public class WeeksSubscriber extends RxPresenter.ToastSubscriber<Integer> {
    private final WeeksPresenter presenter;

    public WeeksSubscriber(WeeksPresenter presenter) {
        // Binds this inner subclass to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Integer weekCount) {
        presenter.view.onCountChanged(weekCount);
    }
}
