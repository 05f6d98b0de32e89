/*
 * Gives subclasses empty WalletBalanceView callbacks, so each one overrides only the results it
 * uses, as WalletTransactionsActivity does with onTransactionsLoaded.
 */
package co.evterix.wallet.activity.base;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.bean.UserBalanceAmount;

import wallet.view.WalletBalanceView;

import java.util.List;

public class BaseWalletActivity extends AppCompactBaseActivity implements WalletBalanceView {

    @Override
    public void onBalanceLoaded(UserBalanceAmount userBalanceAmount) {

    }

    @Override
    public void onTransactionsLoaded(long transactionNumber, List<TransactionDetail> transactions) {

    }
}
