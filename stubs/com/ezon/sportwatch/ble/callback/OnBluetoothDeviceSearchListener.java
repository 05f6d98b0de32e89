// Stand-in for the EZON BLE SDK's OnBluetoothDeviceSearchListener (com.ezon.sportwatch.ble.callback),
// which no registry serves. A status of 1 means a watch was found.
package com.ezon.sportwatch.ble.callback;

public interface OnBluetoothDeviceSearchListener {
    void onSearch(int searchStatus, BluetoothDeviceSearchResult searchResult);
}
