/*
 * Turns a successful mail-binding response into an onBind call with the mail type on the
 * presenter's view. The response text itself is ignored.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import app.progress.ProgressToastView;

public class BindMailSubscriber extends RxPresenter.ToastSubscriber<String> {
    public final BindPresenter presenter;

    public BindMailSubscriber(BindPresenter presenter, ProgressToastView progressToastView) {
        // Binds this inner ToastSubscriber to the presenter as its enclosing instance.
        presenter.super(progressToastView);
        this.presenter= presenter;
    }

    @Override
    public void onNext(String result) {
        presenter.bindView.onBind(BindContract.MAIL_TYPE);
    }
}
