// Stand-in for the LeFu body-scale SDK's BleDeviceModel (com.peng.ppscalelibrary.BleManager.Model),
// which no registry serves: a bound scale.
package com.peng.ppscalelibrary.BleManager.Model;

public class BleDeviceModel {
    private final String deviceMac;
    private final String deviceName;

    public BleDeviceModel(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
