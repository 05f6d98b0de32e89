// Stand-in for the EZON BLE SDK's BluetoothDeviceSearchResult (com.ezon.sportwatch.ble.callback),
// which no registry serves: a watch found by a search or handed to the code.
package com.ezon.sportwatch.ble.callback;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceSearchResult {
    private String name;
    private BluetoothDevice device;
    private boolean altitudeSetEnable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /** Whether the watch records altitude. */
    public boolean isAltitudeSetEnable() {
        return altitudeSetEnable;
    }
}
