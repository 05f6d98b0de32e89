package app.module.wallet.presenter;

import app.pay.presenter.Unsubscribable;

/**
 * 钱包交易流水
 */
public interface WalletPresenter extends Unsubscribable {
    /**
     * Loads the page of transactions after lastTransNumber (0: the first page); a transBiz or
     * transType of -1 filters nothing.
     */
    void loadTransactions(int transBiz, int transType, long lastTransNumber);
}
