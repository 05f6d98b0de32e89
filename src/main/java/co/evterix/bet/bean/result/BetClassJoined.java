package co.evterix.bet.bean.result;

import co.evterix.app.bean.WechatPayParams;

/**
 * The answer to joining a class: the order to pay, as BetPayOrder.
 */
public class BetClassJoined {
    public int orderId;
    public int paymentType;
    public WechatPayParams wechatPay;
    public String alipayOrderSign;

    public int getOrderId() {
        return orderId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public WechatPayParams getWechatPay() {
        return wechatPay;
    }

    public String getAlipayOrderSign() {
        return alipayOrderSign;
    }
}
