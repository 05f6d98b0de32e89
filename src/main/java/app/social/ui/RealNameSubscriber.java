/*
 * Receives the real-name status at the end of RealNamePresenter.refresh. onNext does nothing
 * because the presenter has already cached the status, so only ToastSubscriber's inherited
 * handling applies.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import app.progress.ProgressToastView;

public class RealNameSubscriber extends RxPresenter.ToastSubscriber<Integer> {
    public final RealNamePresenter presenter;

    public RealNameSubscriber(RealNamePresenter presenter, ProgressToastView progressToastView) {
        presenter.super(progressToastView);
        this.presenter= presenter;
    }

    @Override
    public void onNext(Integer result) {
    }
}
