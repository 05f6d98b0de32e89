/*
 * Loads the wallet balance and pages of transactions from WalletApi, each behind a progress shown
 * on progressView, and hands the answers to balanceView on the main thread. Errors go to the
 * ToastSubscriber built with progressView.
 */
package app.module.wallet.presenter;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.wallet.api.WalletApi;

import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.bean.UserBalanceAmount;

import rx.android.schedulers.AndroidSchedulers;

import wallet.view.WalletBalanceView;

import java.util.List;

/**
 * 钱包余额和交易流水: loads them from WalletApi and hands them to the WalletBalanceView.
 */
public class BalancePresenter extends RxPresenter implements WalletPresenter {
    public WalletBalanceView balanceView;
    public ProgressToastView progressView;
    public WalletApi walletApi;

    public BalancePresenter(WalletBalanceView balanceView, ProgressToastView progressView) {
        this.balanceView = balanceView;
        this.progressView = progressView;
        // The API client is made by ApiFactory at construction; the fields are public and can be
        // replaced afterwards.
        this.walletApi = ApiFactory.create(WalletApi.class);
    }

    public void loadBalance() {
        progressView.showProgress("", true);
        walletApi.getUserBalanceAmount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<UserBalanceAmount>(progressView) {
                    @Override
                    public void onNext(UserBalanceAmount userBalanceAmount) {
                        balanceView.onBalanceLoaded(userBalanceAmount);
                    }
                });
    }

    @Override
    public void loadTransactions(int transBiz, int transType, final long lastTransNumber) {
        progressView.showProgress("", true);
        // A -1 filter, and a lastTransNumber of 0 or less, are each sent as null; for example
        // loadTransactions(-1, 2, 0) asks for type 2 across every business, from the first page.
        walletApi.listTransactionDetails(transBiz == -1 ? null : transBiz,
                transType == -1 ? null : transType, lastTransNumber > 0 ? lastTransNumber : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<List<TransactionDetail>>(progressView) {
                    @Override
                    public void onNext(List<TransactionDetail> transactions) {
                        // lastTransNumber is passed back so the view can tell the first page (0)
                        // from a following one.
                        balanceView.onTransactionsLoaded(lastTransNumber, transactions);
                    }
                });
    }
}
