// Stand-in for the EZON sport-watch BLE SDK's BLEManager (com.ezon.sportwatch.ble), which no registry
// serves. A watch is a device that is not rebuilt: a search lists the named devices that the
// phone's LE scan sees, and connecting succeeds only for a search result that the code was handed
// with its Bluetooth device. Results arrive on the main thread.
package com.ezon.sportwatch.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.ezon.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.ezon.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.ezon.sportwatch.ble.callback.OnDeviceConnectListener;

public class BLEManager {
    private static BLEManager instance;
    private static Application application;
    private BluetoothDeviceSearchResult connected;
    private BluetoothAdapter.LeScanCallback scan;

    public static void initApplication(Application app) {
        application = app;
    }

    public static synchronized BLEManager getInstance() {
        if (instance == null) {
            instance = new BLEManager();
        }
        return instance;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void debugMode(boolean debug) {
    }

    public void startSearch(OnBluetoothDeviceSearchListener listener) {
        stopSearch();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        scan = (device, rssi, record) -> {
            if (device.getName() != null) {
                BluetoothDeviceSearchResult found = new BluetoothDeviceSearchResult();
                found.setName(device.getName());
                found.setDevice(device);
                post(() -> listener.onSearch(1, found));
            }
        };
        adapter.startLeScan(scan);
    }

    public void stopSearch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scan != null && adapter != null) {
            adapter.stopLeScan(scan);
        }
        scan = null;
    }

    public void connect(final BluetoothDeviceSearchResult result, final OnDeviceConnectListener listener, boolean autoReconnect) {
        connected = result != null && result.getDevice() != null ? result : null;
        final int code = connected != null ? 0 : -1;
        post(() -> listener.onConnect(code, result));
    }

    public void disconnect() {
        connected = null;
    }

    public void destory() {
        stopSearch();
        connected = null;
    }
}
