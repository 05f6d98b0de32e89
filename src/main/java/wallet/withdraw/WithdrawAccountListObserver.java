/*
 * Receives the withdraw account list fetched by WithdrawAccountListPresenterImpl and passes it to
 * that presenter's list view. The constructor's qualified super call makes the presenter the
 * enclosing instance of the inherited ToastSubscriber.
 */
package wallet.withdraw;

import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;

import co.evterix.wallet.bean.WithdrawAccount;

import java.util.List;

public class WithdrawAccountListObserver extends RxPresenter.ToastSubscriber<List<WithdrawAccount>> {
    public final WithdrawAccountListPresenterImpl presenter;

    public WithdrawAccountListObserver(WithdrawAccountListPresenterImpl presenter, ProgressToastView progressToastView) {
        presenter.super(progressToastView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<WithdrawAccount> accounts) {
        // An empty list is shown too, so the view empties its list.
        presenter.accountListView.showAccounts(accounts);
    }
}
