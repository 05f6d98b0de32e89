// Stand-in for the Bryton bike-computer SDK's BBDevice (com.bryton.bbcp), which no registry serves. A
// bike computer is a device that is not rebuilt: connecting succeeds for an address the code was
// handed, the device holds no log file, and reading one gives no data. Callbacks arrive on the main
// thread.
package com.bryton.bbcp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class BBDevice {
    private final BBDeviceAdapter adapter = new BBDeviceAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BBDeviceCallbacks callbacks;

    public BBDevice(Context context) {
    }

    public BBDeviceAdapter getAdapter() {
        return adapter;
    }

    public void connect(String address, boolean autoConnect, final BBDeviceCallbacks callbacks) {
        this.callbacks = callbacks;
        final int result = TextUtils.isEmpty(address) ? -1 : 0;
        mainHandler.post(() -> callbacks.onConnectCompleted(result));
    }

    public void readLogFileList() {
        if (callbacks != null) {
            mainHandler.post(() -> callbacks.onLogFileListRead(0, new DeviceLogFileInfo[0]));
        }
    }

    public void readLogFile(int fileId, byte progressStep) {
        if (callbacks != null) {
            mainHandler.post(() -> callbacks.onDataRead(0, -1, null, new HashMap<>()));
        }
    }

    public void disconnect() {
        if (callbacks != null) {
            final BBDeviceCallbacks last = callbacks;
            mainHandler.post(() -> last.onDisconnectCompleted(0));
        }
    }

    public void abort() {
        callbacks = null;
    }
}
