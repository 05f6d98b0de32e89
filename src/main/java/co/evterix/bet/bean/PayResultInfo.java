package co.evterix.bet.bean;

/**
 * The state of a paid order (the coroutine API's answer).
 */
public class PayResultInfo {
    public int payResult;
    public String orderId;

    public int getPayResult() {
        return payResult;
    }

    public String getOrderId() {
        return orderId;
    }
}
