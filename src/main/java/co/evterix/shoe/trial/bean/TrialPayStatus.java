package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/**
 * A trial order's payment state as /trial/payStatus answers it.
 */
public class TrialPayStatus implements Serializable {
    public int orderId;
    public int payStatus;

    public int getOrderId() {
        return orderId;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
