package wallet.view;

import co.evterix.wallet.bean.TransactionDetail;
import co.evterix.wallet.bean.UserBalanceAmount;

import java.util.List;

/**
 * 跑步钱包 余额信息
 */
public interface WalletBalanceView {
    /**
     * 加载余额
     *
     * @param userBalanceAmount 余额信息
     */
    void onBalanceLoaded(UserBalanceAmount userBalanceAmount);

    /**
     * 加载交易信息
     *
     * @param lastTransNumber 最后的交易编号
     * @param transactions    交易列表
     */
    void onTransactionsLoaded(long lastTransNumber, List<TransactionDetail> transactions);
}
