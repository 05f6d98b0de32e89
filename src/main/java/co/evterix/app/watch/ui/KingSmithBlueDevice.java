/*
 * Wraps a found Bluetooth device with a numeric id so the pair can be serialized. The device field
 * is transient and only its address is written; on reading, the device is looked up again by that
 * address through the default adapter.
 */
package co.evterix.app.watch.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Random;

public class KingSmithBlueDevice implements Serializable {
    /**
     * A random id from 0 to 999999 unless replaced through setId.
     */
    private long id = new Random().nextInt(1000000);
    private transient BluetoothDevice bluetoothDevice;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields, so readObject must read them in the same order.
        out.writeObject(bluetoothDevice == null ? null : bluetoothDevice.getAddress());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String address = (String) in.readObject();
        // A null address is restored as a null device.
        bluetoothDevice = address == null ? null : BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }
}
