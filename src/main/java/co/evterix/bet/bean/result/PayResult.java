package co.evterix.bet.bean.result;

/**
 * The state of a paid order as the server reports it.
 */
public class PayResult {
    public int payResult;

    public int getPayResult() {
        return payResult;
    }
}
