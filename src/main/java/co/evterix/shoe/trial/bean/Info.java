package co.evterix.shoe.trial.bean;

import java.io.Serializable;

/**
 * The receiver of a returned trial shoe; as a step of a delivery (DeliveryAdapter), its time, words, state code
 * and whether the state shows as an icon.
 */
public class Info implements Serializable {
    private String receiveName;
    private String receivePhone;
    private String receiveAddr;
    private String time;
    private String context;
    private int state;
    private boolean showStateIcon;

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public int getState() {
        return state;
    }

    public boolean getShowStateIcon() {
        return showStateIcon;
    }
}
