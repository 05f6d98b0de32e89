package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.Random;

public class KingSmithBlueDevice implements Serializable {
    /**
     * The id is random in 0 to 999999. Two wrappers may share one, and wrapping the same device
     * twice gives different ids.
     */
    private long id = new Random().nextInt(1000000);
    private BluetoothDevice bluetoothDevice;

    public KingSmithBlueDevice(BluetoothDevice device) {
        bluetoothDevice = device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public long getId() {
        return id;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setId(long id) {
        this.id = id;
    }
}
