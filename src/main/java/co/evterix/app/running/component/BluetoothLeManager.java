/*
 * Manages one GATT connection to a heart-rate strap. connect() opens it. The callback discovers
 * services once connected, turns on measurement notifications and decodes each notification into
 * mHeartRate, which callers read with getHeartRate(). The fields are written both from the
 * caller's thread and from the thread the GATT callbacks arrive on, without locking.
 * checkToReconnect() reopens a lost link to the last address. close() releases the GATT, so the
 * next connect() to any address builds a new one.
 */
package co.evterix.app.running.component;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/**
 * A heart-rate strap over Bluetooth LE (the standard Heart Rate service): connects to the saved
 * address, subscribes to the measurement and keeps the last value.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeManager {
    /**
     * These are standard 16-bit Bluetooth SIG UUIDs on the base UUID: 0x180D is the Heart Rate
     * service, 0x2A37 is Heart Rate Measurement, and 0x2902 is the Client Characteristic
     * Configuration descriptor.
     */
    private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private BluetoothGatt mGatt;
    private String mAddress;
    private boolean mConnected;
    private int mHeartRate;

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any state other than connected, including connecting, counts as down and resets the
            // heart rate to 0, so an old value is not reported.
            mConnected = newState == BluetoothProfile.STATE_CONNECTED;
            if (mConnected) {
                gatt.discoverServices();
            } else {
                mHeartRate = 0;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(HEART_RATE_SERVICE);
            if (service == null) {
                return;
            }
            BluetoothGattCharacteristic c = service.getCharacteristic(HEART_RATE_MEASUREMENT);
            if (c == null) {
                return;
            }
            // Enabling notification locally is not enough. The strap only sends measurements once
            // the configuration descriptor has been written with ENABLE_NOTIFICATION_VALUE.
            gatt.setCharacteristicNotification(c, true);
            BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
            if (d != null) {
                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(d);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            if (HEART_RATE_MEASUREMENT.equals(c.getUuid())) {
                int format = (c.getProperties() & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
                // Bit 0 of the first (flags) byte sets the value width: clear means 8 bits at
                // offset 1, set means 16 bits little-endian at offset 1. For example, bytes 0x00
                // 0x48 give 72 bpm, and bytes 0x01 0x48 0x00 also give 72.
                Integer flags = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                if (flags != null) {
                    format = (flags & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
                }
                Integer value = c.getIntValue(format, 1);
                // getIntValue returns null when the value is too short for the chosen format, and
                // that case is stored as 0.
                mHeartRate = value == null ? 0 : value;
            }
        }
    };

    public BluetoothLeManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public void connect(String address, boolean autoConnect) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, Bluetooth off or a malformed address, the call does nothing and any
        // earlier GATT and address stay as they are.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        // For the same address with a GATT still held, the existing client is reconnected instead
        // of opening a second one.
        if (mGatt != null && address.equals(mAddress)) {
            mGatt.connect();
            return;
        }
        // When switching devices, the old client is released first, because each connectGatt call
        // creates a new client.
        close();
        mAddress = address;
        mGatt = adapter.getRemoteDevice(address).connectGatt(mContext, autoConnect, mCallback);
    }

    public void checkToReconnect() {
        if (!mConnected && mAddress != null) {
            // Passes autoConnect true, which lets the system connect whenever the strap comes back
            // in range instead of giving up after one direct attempt.
            connect(mAddress, true);
        }
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    /**
     * Keeps mGatt, so a later connect() to the same address can reuse it. Only close() releases
     * it. mConnected turns false when the callback reports the disconnect.
     */
    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
        }
    }

    public void close() {
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        // mAddress is left unchanged, so checkToReconnect() can still reach the last device after
        // close().
        mConnected = false;
    }
}
