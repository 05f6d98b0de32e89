/*
 * Adds and deletes withdraw accounts through the wallet API. It updates the progress text before
 * each request and hands results to AddAccountObserver or DeleteAccountObserver on the main
 * thread. When the server confirms a delete, the account is also dropped from the locally stored
 * selection if it was the selected one, so the stored selection does not keep pointing at the
 * deleted account.
 */
package wallet.withdraw;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.wallet.api.WalletApi;
import app.wallet.ui.withdraw.WithdrawStateView;

import co.evterix.wallet.bean.WithdrawAccount;

import app.common.wallet.dao.WithdrawAccountDao;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 添加 删除 账户 提现任务
 */
public class WithdrawAccountEditPresenterImpl extends RxPresenter implements WithdrawAccountEditPresenter {
    public WithdrawStateView accountEditView;
    public WithdrawAccountDao accountDao;
    public WalletApi walletApi;
    public ProgressToastView progressView;

    public WithdrawAccountEditPresenterImpl(WithdrawStateView accountEditView, ProgressToastView progressView) {
        this.accountEditView = accountEditView;
        this.progressView = progressView;
        accountDao = new WithdrawAccountDao();
        walletApi = ApiFactory.create(WalletApi.class);
    }

    /**
     * Takes the API, view and DAO from the caller instead of creating them.
     */
    public WithdrawAccountEditPresenterImpl(WalletApi walletApi, WithdrawStateView accountView, WithdrawAccountDao dao, ProgressToastView progressView) {
        this.walletApi = walletApi;
        this.accountEditView = accountView;
        this.accountDao = dao;
        this.progressView = progressView;
    }

    /**
     * Compares ids, so a stored selection for any other account, or no selection at all, is left
     * untouched.
     */
    private void clearIfSelected(int accountId, String msg) {
        WithdrawAccount withdrawAccount = accountDao.getSelected();
        if (withdrawAccount != null && withdrawAccount.getWithdrawAccountId() == accountId) {
            accountDao.clearSelected();
        }
    }

    @Override
    public void deleteWithdrawAccount(final int withdrawAccountId) {
        progressView.updateProgressText("");
        // doOnNext sits before observeOn, so the DAO update runs on the API's emitting thread and
        // finishes before the observer sees the result.
        walletApi.deleteWithdrawAccount(withdrawAccountId)
                 .doOnNext(msg -> clearIfSelected(withdrawAccountId, msg))
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DeleteAccountObserver(this, progressView, withdrawAccountId));
    }

    @Override
    public void addWithdrawAccount(String withdrawNickname, String verifyCode, String withdrawAccount, int withdrawPlatform, String withdrawUname) {
        progressView.updateProgressText("");
        walletApi.bindWithdrawAccount(withdrawNickname, verifyCode, withdrawAccount, withdrawPlatform, withdrawUname)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new AddAccountObserver(this, progressView));
    }
}
