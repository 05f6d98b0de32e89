/*
 * Tests the watch sync screen, which is opened with a Bluetooth device and a device type in its
 * intent, and then the watch list screen. The first test names a Robolectric Bluetooth device,
 * checks the sync screen's top tip and empty run list, then opens WatchListActivity with one empty
 * answer queued and polls until the first row is the expected Bluetooth row, whose click starts
 * DeviceScanEzonActivity. The other two tests cover an intent with no device or type, which closes
 * the screen with an unsupported-device toast, and a device with no name, which keeps the screen
 * open.
 */
package co.evterix.app.watch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.ServerConfig;
import co.evterix.app.watch.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Syncing an EZON watch: the scan screen hands the watch to the sync screen, which connects, lists
 * the watch's runs (the stand-in watch holds none) and marks the watch connected: the device list
 * then shows the EZON Bluetooth row first, among the connected devices.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataSyncActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheLocalServer() throws Exception {
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void anEzonWatchIsListedAndComesFirstInTheDeviceList() throws Exception {
        // getRemoteDevice returns a device object for the address, and its shadow sets the name;
        // the third test leaves its device unnamed.
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(watch).setName("X1_WATCH");
        // The device goes under a key equal to BluetoothDevice's simple class name, and the type
        // goes under KEY_DEVICE_TYPE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDataSyncActivity.class)
                .putExtra(BluetoothDevice.class.getSimpleName(), watch)
                .putExtra(DeviceDataSyncActivity.KEY_DEVICE_TYPE, DeviceDataSyncActivity.DEVICE_TYPE_EZON);
        DeviceDataSyncActivity sync = Robolectric.buildActivity(DeviceDataSyncActivity.class, intent).setup().get();
        // Idling the main looper runs the work that setup posted before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(sync.getString(R.string.no_longer_shared_by_default),
                ((TextView) sync.findViewById(R.id.tv_top_tips)).getText().toString());
        // The device has no runs, so the sync list stays empty.
        assertEquals(0, ((ListView) sync.findViewById(R.id.lv_device_data_list)).getCount());

        // One empty successful answer for the watch list screen's request.
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"ok\",\"data\":{}}"));
        WatchListActivity list = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        View ezon = null;
        // Rows arrive after an asynchronous load, so each of up to 100 passes sleeps 50 ms, idles
        // the looper and lays the list out 20000 pixels tall so that holders exist, then checks
        // only child 0 for the expected name.
        for (int i = 0; i < 100 && ezon == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 20000);
            View first = rows.getChildAt(0);
            if (first != null && "EZON 宜准蓝牙".equals(
                    ((TextView) first.findViewById(R.id.tv_device_name)).getText().toString())) {
                ezon = first;
            }
        }
        assertNotNull("the EZON row comes first", ezon);
        ezon.performClick();
        assertEquals(DeviceScanEzonActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeviceOfNoKnownTypeClosesTheScreen() {
        // Built with no extras, so there is neither a device nor a device type.
        DeviceDataSyncActivity sync = Robolectric.buildActivity(DeviceDataSyncActivity.class).setup().get();
        assertTrue(sync.isFinishing());
        assertEquals(sync.getString(R.string.sorry2link_device4nonsupport), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWatchThatReportsNoNameYetIsStillSynced() {
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDataSyncActivity.class)
                .putExtra(BluetoothDevice.class.getSimpleName(), watch)
                .putExtra(DeviceDataSyncActivity.KEY_DEVICE_TYPE, DeviceDataSyncActivity.DEVICE_TYPE_EZON);
        DeviceDataSyncActivity sync = Robolectric.buildActivity(DeviceDataSyncActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A device with no name must not close the screen the way an unknown type does.
        assertFalse(sync.isFinishing());
        assertEquals(0, ((ListView) sync.findViewById(R.id.lv_device_data_list)).getCount());
    }
}
