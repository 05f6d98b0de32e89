/*
 * Receives the PayResult of a payment, or a cancellation notice.
 */
package app.bet.callback;

import co.evterix.bet.bean.result.PayResult;

public interface BetPayListener {
    public void onPayResult(PayResult payResult);

    void onPayCancel();
}
