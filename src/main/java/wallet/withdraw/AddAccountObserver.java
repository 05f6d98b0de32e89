/*
 * Handles the result of binding a withdraw account. On success it tells the presenter's state view
 * to show its empty state, while progress and errors go through the inherited toast subscriber.
 */
package wallet.withdraw;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

public class AddAccountObserver extends RxPresenter.ToastSubscriber<String> {
    public final WithdrawAccountEditPresenterImpl presenter;

    public AddAccountObserver(WithdrawAccountEditPresenterImpl presenter, ProgressToastView progressToastView) {
        presenter.super(progressToastView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(String msg) {
        presenter.accountEditView.showEmpty();
    }
}
