/*
 * Finishes a withdraw request. Both the success path and the error path reset the presenter's
 * withdrawing flag before notifying its view, and on success the server's message is also shown as
 * a toast.
 */
package wallet.withdraw;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class WithdrawObserver extends RxPresenter.ToastSubscriber<String> {
    public final WithdrawPresenterImpl presenter;

    public WithdrawObserver(WithdrawPresenterImpl presenter, ProgressToastView progressToastView) {
        presenter.super(progressToastView);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.withdrawing = false;
        presenter.withdrawView.onSubmitFailure();
    }

    @Override
    public void onNext(String msg) {
        presenter.withdrawing = false;
        presenter.progressView.showToast(msg);
        presenter.withdrawView.onSubmitSuccess();
    }
}
