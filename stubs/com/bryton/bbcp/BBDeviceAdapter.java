// Stand-in for the Bryton SDK's BBDeviceAdapter (com.bryton.bbcp), which no registry serves: a scan
// finds nothing.
package com.bryton.bbcp;

public class BBDeviceAdapter {
    public interface ScanDeviceCallbacks {
        void onScanDevice(String id, String name, int rssi, byte[] data);
    }

    public void startScanDevice(ScanDeviceCallbacks callbacks) {
    }

    public void stopScanDevice() {
    }
}
