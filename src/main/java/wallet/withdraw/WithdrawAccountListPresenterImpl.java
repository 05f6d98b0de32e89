/*
 * Loads the user's withdraw accounts from the wallet API. It stores each received list through the
 * DAO and then hands it to WithdrawAccountListObserver for display. The progress text is updated
 * before the request, and errors go through the observer's toast handling.
 */
package wallet.withdraw;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.wallet.api.WalletApi;
import app.wallet.ui.withdraw.WithdrawAccountView;

import co.evterix.wallet.bean.WithdrawAccount;

import app.common.wallet.dao.WithdrawAccountDao;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 提现账户 列表
 */
public class WithdrawAccountListPresenterImpl extends RxPresenter implements WithdrawAccountListPresenter {
    public WithdrawAccountView accountListView;
    public WithdrawAccountDao accountDao;
    public WalletApi walletApi;
    public ProgressToastView progressView;

    public WithdrawAccountListPresenterImpl(WithdrawAccountView withdrawAccountListView, ProgressToastView progressView) {
        this.accountListView = withdrawAccountListView;
        this.progressView = progressView;
        accountDao = new WithdrawAccountDao();
        walletApi = ApiFactory.create(WalletApi.class);
    }

    @Override
    public void loadWithdrawAccounts() {
        progressView.updateProgressText("");
        // observeOn comes first here, so saving to the DAO happens on the main thread, before the
        // observer shows the list; a failed request saves nothing.
        walletApi.listWithdrawAccounts()
                 .observeOn(AndroidSchedulers.mainThread())
                 .doOnNext(new Consumer<List<WithdrawAccount>>() {
                     @Override
                     public void accept(List<WithdrawAccount> accounts) {
                         accountDao.saveAccounts(accounts);
                     }
                 })
                 .subscribe(new WithdrawAccountListObserver(this, progressView));
    }

    /**
     * Takes the API and DAO from the caller instead of creating them; the rest of the wiring
     * matches the first constructor.
     */
    public WithdrawAccountListPresenterImpl(WalletApi walletApi, WithdrawAccountDao withdrawAccountDAO, WithdrawAccountView withdrawAccountListView, ProgressToastView progressView) {
        this.walletApi = walletApi;
        this.accountDao = withdrawAccountDAO;
        this.accountListView = withdrawAccountListView;
        this.progressView = progressView;
    }
}
