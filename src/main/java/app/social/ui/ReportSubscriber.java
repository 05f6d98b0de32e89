/*
 * Shows the outcome of ReportPresenterImpl.reportUser: a success string resource on onNext, or the
 * exception's message on error.
 */
package app.social.ui;

import app.pay.presenter.RxPresenter;

import co.evterix.user.R;

/**
 * 举报用户订阅者
 */
public class ReportSubscriber extends RxPresenter.ToastSubscriber<String> {

    private final ReportPresenterImpl presenter;

    public ReportSubscriber(ReportPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // This toast comes after the base handler runs, so the message is shown in addition to
        // whatever that handler does.
        presenter.progressToastView.showToast(e.getMessage());
    }

    @Override
    public void onNext(String msg) {
        presenter.progressToastView.showMessageRes(R.string.inform_success);
    }
}
