package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/** The receiver of a returned trial shoe. */
public class Info implements Serializable {
    private String receiveName;
    private String receivePhone;
    private String receiveAddr;

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }
}
