/*
 * Reports a successful third-party bind to the presenter's view. It passes on the bind type
 * captured at construction, because onNext ignores the response string.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import app.progress.ProgressToastView;

public class BindThirdPartSubscriber extends RxPresenter.ToastSubscriber<String> {
    public final BindPresenter presenter;
    public final String bindType;

    public BindThirdPartSubscriber(BindPresenter presenter, ProgressToastView progressToastView, String bindType) {
        presenter.super(progressToastView);
        this.presenter= presenter;
        this.bindType= bindType;
    }

    @Override
    public void onNext(String result) {
        presenter.bindView.onBind(bindType);
    }
}
