// Stand-in for the EZON BLE SDK's OnBleRequestCallback (com.ezon.sportwatch.ble.callback), which no
// registry serves. A result of 0 means success.
package com.ezon.sportwatch.ble.callback;

public interface OnBleRequestCallback<T> {
    void onCallback(int result, T data);
}
