package lib.runner.wallet.presenter;

/**
 * 钱包充值: makes the recharge order and reads back whether it was paid.
 */
public interface RechargePresenter {
    void getRechargeOrder(long amount, int rechargeChannel);

    void getRechargePayResult(int orderId);
}
