/*
 * Holds one process-wide copy of the latest body data and user model. Other screens read them
 * through getInstance. Until a setter runs, both hold the defaults built in the constructor.
 */
package app.device.store;

import com.peng.ppscalelibrary.BleManager.Model.BleEnum;
import com.peng.ppscalelibrary.BleManager.Model.BleUserModel;
import com.peng.ppscalelibrary.BleManager.Model.LFPeopleGeneral;

/**
 * Holds the most recent body data and user model for other screens to access
 */

public class BodyProfileHolder {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BodyProfileHolder instance;
    private LFPeopleGeneral bodyData;
    private BleUserModel userModel;

    public BodyProfileHolder() {
        bodyData = new LFPeopleGeneral();
        // Default user model used until setUserModel replaces it.
        userModel = new BleUserModel(160, 18, BleEnum.BleSex.Female, BleEnum.BleUnit.BLE_UNIT_KG, 0);
    }

    public static BodyProfileHolder getInstance() {
        if (instance == null) {
            synchronized (BodyProfileHolder.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new BodyProfileHolder();
                }
            }
        }
        return instance;
    }

    public LFPeopleGeneral getBodyData() {
        return bodyData;
    }

    public BleUserModel getUserModel() {
        return userModel;
    }

    public void setBodyData(LFPeopleGeneral bodyData) {
        this.bodyData = bodyData;
    }

    public void setUserModel(BleUserModel userModel) {
        this.userModel = userModel;
    }
}
