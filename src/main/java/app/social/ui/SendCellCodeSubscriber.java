/*
 * Reacts to the SMS verification-code request. Success calls onBindStart on the view; failure runs
 * ToastSubscriber's own error handling first and then reports the throwable to the view.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import app.progress.ProgressToastView;

public class SendCellCodeSubscriber extends RxPresenter.ToastSubscriber<String> {

    public final BindPresenter presenter;

    public SendCellCodeSubscriber(BindPresenter presenter, ProgressToastView progressToastView) {
        presenter.super(progressToastView);
        this.presenter= presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        presenter.bindView.onBindError(throwable);
    }

    @Override
    public void onNext(String text) {
        presenter.bindView.onBindStart();
    }
}
