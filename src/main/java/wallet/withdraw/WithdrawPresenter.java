package wallet.withdraw;

import app.pay.presenter.Unsubscribable;

/**
 * 发起提现
 */
public interface WithdrawPresenter extends Unsubscribable {
    /**
     * 提现操作
     *
     * @param withdrawAccountId 提现的账号
     * @param amount            提现金额
     */
    void withdraw(int withdrawAccountId, int amount);

    /**
     * True from a validated submit until the request succeeds or fails.
     */
    boolean isWithdrawing();
}
