// Stand-in for the EZON BLE SDK's OnDeviceConnectListener (com.ezon.sportwatch.ble.callback), which no
// registry serves. A result of 0 means connected.
package com.ezon.sportwatch.ble.callback;

public interface OnDeviceConnectListener {
    void onConnect(int result, BluetoothDeviceSearchResult device);
}
