package co.evterix.wallet.bean;

import co.evterix.app.bean.WechatPayParams;

import java.io.Serializable;

/**
 * 充值订单, as /wallet/recharge/pay answers it: paymentType 1 carries the Alipay order string,
 * 2 the WeChat pay request.
 */
public class RechargeOrder implements Serializable {
    public int orderId;
    public int paymentType;
    public String aliPaySign;
    public WechatPayParams wechatPay;

    public int getOrderId() {
        return orderId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getAliPaySign() {
        return aliPaySign;
    }

    public WechatPayParams getWechatPay() {
        return wechatPay;
    }
}
