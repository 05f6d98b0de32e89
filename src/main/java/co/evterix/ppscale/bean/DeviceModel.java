package co.evterix.ppscale.bean;

/**
 * A body scale stored in the device database (table DEVICE_MODEL): its MAC address, the key, and
 * its name.
 */
public class DeviceModel {
    private String deviceMac;
    private String deviceName;

    public DeviceModel() {
    }

    public DeviceModel(String deviceMac, String deviceName) {
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
