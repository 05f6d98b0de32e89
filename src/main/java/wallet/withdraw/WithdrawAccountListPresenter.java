package wallet.withdraw;

import app.pay.presenter.Unsubscribable;

/**
 * 获取提现账户 列表
 */
public interface WithdrawAccountListPresenter extends Unsubscribable {
    /**
     * 加载提现账户 列表
     */
    void loadWithdrawAccounts();
}
