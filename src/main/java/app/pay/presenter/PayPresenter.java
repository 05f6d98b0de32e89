/*
 * Declares the payment entry points: three for match orders identified by business type, order
 * number and amount, and four for orders identified by an integer id.
 */
package app.pay.presenter;

/**
 * Extending Unsubscribable lets callers release the implementation's subscriptions.
 */
public interface PayPresenter extends Unsubscribable {

    /**
     * 使用钱包支付赛事相关订单
     */
    void payMatchWallet(String bizType, String orderNo, String payAmount, String verifyCode);

    /**
     * 使用支付宝支付赛事相关订单
     */
    void payMatchAlipay(String bizType, String orderNo, String payAmount);

    /**
     * 使用微信支付赛事相关订单
     */
    void payMatchWechat(String bizType, String orderNo, String payAmount);

    /**
     * 签署订单，使用钱包支付
     */
    void payWithWallet(int orderId, String verifyCode);

    /**
     * 使用支付宝支付
     */
    void payWithAlipay(int orderId);

    /**
     * 获取签名后的订单，使用微信支付
     */
    void payWithWechat(int orderId);

    /**
     * 使用银联支付
     */
    void payWithUnionPay(int orderId, String seType);
}
