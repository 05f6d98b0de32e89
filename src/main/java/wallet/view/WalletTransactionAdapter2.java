/*
 * Leaves the transaction callback empty, so subclasses such as anonymous listeners need to
 * implement only onBalanceLoaded.
 */
package wallet.view;

import co.evterix.wallet.bean.TransactionDetail;

import java.util.List;

/**
 * 余额视图的适配器 只需重写余额加载回调
 */
public abstract class WalletTransactionAdapter2 implements WalletBalanceView{
    @Override
    public void onTransactionsLoaded(long lastTransNumber, List<TransactionDetail> transactions) {

    }
}
