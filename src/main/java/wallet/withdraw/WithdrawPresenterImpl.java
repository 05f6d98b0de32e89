/*
 * Checks and submits a withdraw request and tracks in the withdrawing flag whether one is in
 * flight; WithdrawObserver clears the flag and reports the outcome to the view.
 */
package wallet.withdraw;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.wallet.api.WalletApi;
import app.wallet.ui.withdraw.WithdrawActionView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 发起提现
 */
public class WithdrawPresenterImpl extends RxPresenter implements WithdrawPresenter {
    public WithdrawActionView withdrawView;
    public WalletApi walletApi;
    public ProgressToastView progressView;
    /**
     * Set just before the request is sent and reset by WithdrawObserver; isWithdrawing reads it.
     */
    public boolean withdrawing;

    public WithdrawPresenterImpl(WithdrawActionView withdrawView, ProgressToastView progressView) {
        this.withdrawView = withdrawView;
        this.progressView = progressView;
        this.walletApi = ApiFactory.create(WalletApi.class);
    }

    public WithdrawPresenterImpl(WalletApi walletApi, WithdrawActionView withdrawView, ProgressToastView progressView) {
        this.walletApi = walletApi;
        this.withdrawView = withdrawView;
        this.progressView = progressView;
    }

    @Override
    public void withdraw(int withdrawAccountId, int amount) {
        // An account id or an amount of 0 or below is rejected here with a failure callback and a
        // toast, and no request is made; for example, account 3 with amount 0 passes the first
        // check and fails the second.
        if (withdrawAccountId <= 0) {
            withdrawView.onSubmitFailure();
            progressView.showToast("请选择提现账号");
            return;
        }
        if (amount <= 0) {
            withdrawView.onSubmitFailure();
            progressView.showToast("提现金额必须大于0");
            return;
        }
        progressView.showProgress("", false);
        // The flag is set only after both checks pass, so rejected input never leaves it true.
        withdrawing = true;
        walletApi.requestWithdraw(withdrawAccountId, amount)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new WithdrawObserver(this, progressView));
    }

    @Override
    public boolean isWithdrawing() {
        return withdrawing;
    }
}
