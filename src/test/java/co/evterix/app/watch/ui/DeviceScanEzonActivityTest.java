/*
 * Robolectric test that fakes one Bluetooth LE scan hit and follows it through the watch scan
 * screen. Permissions are granted and the shadow adapter is enabled before setup. The test then
 * calls every LE callback the screen registered, checks the list, taps the row and reads the
 * intent that the tap starts. Last, it destroys the activity and checks that its callbacks are
 * gone.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import co.evterix.app.watch.R;

/** The EZON watch scan that the device list's Bluetooth row opens: a watch found is handed to the sync screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanEzonActivityTest {

    @Test
    public void aFoundWatchIsListedAndPickingItOpensItsSync() {
        // Permissions and the enabled adapter are set before setup because the test expects the
        // screen to register its LE callbacks while it starts; with none registered, the loop
        // below would call nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // As the device list's Bluetooth row opens it: the row's name as the watch type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceScanEzonActivity.class)
                .putExtra("watch_type", "EZON 宜准蓝牙");
        ActivityController<DeviceScanEzonActivity> controller = Robolectric.buildActivity(DeviceScanEzonActivity.class, intent).setup();
        DeviceScanEzonActivity activity = controller.get();
        // The tips string takes the watch type as both of its format arguments.
        assertEquals(activity.getString(R.string.search_watch_tips, "EZON 宜准蓝牙", "EZON 宜准蓝牙"),
                ((TextView) activity.findViewById(R.id.tv_search_watch_tips)).getText().toString());

        BluetoothDevice watch = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(watch).setName("X1_WATCH");
        // Each registered callback gets the fake device with an RSSI of -50 and an empty scan
        // record, the way the platform hands over a scan hit.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(bluetooth).getLeScanCallbacks()) {
            callback.onLeScan(watch, -50, new byte[0]);
        }
        // Scan hits may reach the list through posts to the main looper, so the looper is idled
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_device_list);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent sync = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDataSyncActivity.class.getName(), sync.getComponent().getClassName());
        // The device travels under the simple class name of BluetoothDevice as its extra key.
        // getIntExtra falls back to 0, so a missing type fails the DEVICE_TYPE_EZON check.
        assertEquals(watch, sync.getParcelableExtra(BluetoothDevice.class.getSimpleName()));
        assertEquals(DeviceDataSyncActivity.DEVICE_TYPE_EZON, sync.getIntExtra(DeviceDataSyncActivity.KEY_DEVICE_TYPE, 0));
        // After pause, stop and destroy, no LE callback may be left on the adapter, which shows
        // that the screen stops its scan when it goes.
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(bluetooth).getLeScanCallbacks().size());
    }
}
