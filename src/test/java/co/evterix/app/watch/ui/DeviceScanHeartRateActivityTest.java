/*
 * Robolectric test of the heart-rate scan screen. Permissions are granted and the shadow adapter
 * is enabled before setup. The test then feeds each registered LE callback two hits, one of them
 * with no name. It checks that only the named device is listed and that tapping it finishes the
 * screen with that device's address as the result.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import co.evterix.app.watch.R;

/** The heart-rate belt scan that the run settings open: a named belt found over LE is handed back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanHeartRateActivityTest {

    @Test
    public void aNamedBeltIsListedAndPickingItHandsItBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // As the run settings open it: the device type in the extras.
        Intent intent = new Intent().putExtra("DEVICE_TYPE", DeviceScanHeartRateActivity.TYPE_HEART_RATE);
        DeviceScanHeartRateActivity activity = Robolectric.buildActivity(DeviceScanHeartRateActivity.class, intent).setup().get();

        BluetoothDevice belt = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(belt).setName("HRM-Pro");
        // This device gets no name, so it is the case the list is expected to leave out.
        BluetoothDevice nameless = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(bluetooth).getLeScanCallbacks()) {
            callback.onLeScan(nameless, -60, new byte[0]);
            callback.onLeScan(belt, -50, new byte[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_device_list);
        // Two hits give one row: the nameless device is dropped and the named belt is kept.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // The pick ends the screen at once, so isFinishing is already true with no looper idle.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The address comes back as a string under FLAG_ADDRESS, not as the device object, for the
        // caller's result handler.
        assertEquals("00:11:22:33:44:55",
                shadowOf(activity).getResultIntent().getStringExtra(DeviceScanHeartRateActivity.FLAG_ADDRESS));
    }
}
