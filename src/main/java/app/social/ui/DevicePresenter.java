package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * 设备
 */
public interface DevicePresenter extends Unsubscribable {

    /**
     * 加载设备信息
     *
     * @param touid
     */
    void loadDeviceInfo(int touid);

}
