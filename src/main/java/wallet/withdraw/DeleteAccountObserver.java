/*
 * Handles the result of deleting a withdraw account. On success it passes the deleted account's id
 * to the state view's setSelectedIndex. The qualified presenter.super call binds the inner
 * ToastSubscriber superclass to that presenter instance.
 */
package wallet.withdraw;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class DeleteAccountObserver extends RxPresenter.ToastSubscriber<String> {
    public final WithdrawAccountEditPresenterImpl presenter;
    public final int accountId;

    public DeleteAccountObserver(WithdrawAccountEditPresenterImpl presenter, ProgressToastView progressToastView, final int withdrawAccountId) {
        presenter.super(progressToastView);
        this.presenter = presenter;
        this.accountId = withdrawAccountId;
    }

    @Override
    public void onNext(String msg) {
        presenter.accountEditView.setSelectedIndex(accountId);
    }
}
