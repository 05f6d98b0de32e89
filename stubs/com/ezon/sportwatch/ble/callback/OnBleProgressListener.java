// Stand-in for the EZON BLE SDK's OnBleProgressListener (com.ezon.sportwatch.ble.callback), which no
// registry serves.
package com.ezon.sportwatch.ble.callback;

public interface OnBleProgressListener {
    void onStart();

    void onEnd(boolean success);

    void onProgress(int progress);
}
