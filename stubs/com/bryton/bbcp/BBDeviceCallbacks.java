// Stand-in for the Bryton SDK's BBDeviceCallbacks (com.bryton.bbcp), which no registry serves. A
// result of 0 means success.
package com.bryton.bbcp;

import java.util.AbstractMap;

public interface BBDeviceCallbacks {
    void onBonded(int result);

    void onConnectCompleted(int result);

    void onDataRead(int result, int status, byte[] data, AbstractMap<String, String> info);

    void onDataWrite(int result, int status);

    void onDisconnectCompleted(int result);

    void onLiveDataChanged(byte[] data);

    void onLiveDataEnabled(int result, boolean enabled);

    void onLogFileListRead(int result, DeviceLogFileInfo[] files);

    void onProgressUpdate(int progress);

    void onSoftwareUpdated(int result);

    void onStateChanged(int state);
}
