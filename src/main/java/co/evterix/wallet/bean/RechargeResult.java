package co.evterix.wallet.bean;

import java.io.Serializable;

/**
 * 充值结果, as /wallet/recharge/payResult answers it; payResult 4 is a paid order.
 */
public class RechargeResult implements Serializable {
    public int orderId;
    public int payResult;

    public int getPayResult() {
        return payResult;
    }
}
