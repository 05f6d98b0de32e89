package co.evterix.bet.bean.result;

import co.evterix.app.bean.WechatPayParams;

/**
 * An order to pay: its id and, by paymentType, the WeChat or Alipay parameters.
 */
public class BetPayOrder {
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
