/*
 * Delivers a finished unbind to the view with the bind type and logout flag captured at
 * construction. By the time onNext runs, the presenter's doOnNext step has already blanked the
 * local token.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import app.progress.ProgressToastView;

public class UnbindSubscriber extends RxPresenter.ToastSubscriber<String> {
    public final BindPresenter presenter;
    public final String bindType;
    public final boolean needLogout;

    public UnbindSubscriber(BindPresenter presenter, ProgressToastView progressToastView, String bindType, boolean needLogout) {
        presenter.super(progressToastView);
        this.presenter= presenter;
        this.bindType= bindType;
        this.needLogout= needLogout;
    }

    @Override
    public void onNext(String result) {
        presenter.bindView.showBindResult(bindType, needLogout);
    }
}
