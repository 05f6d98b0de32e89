/*
 * Robolectric test of BleScanService: the device's Bluetooth LE feature, location permission, GPS
 * provider and adapter are switched on. BleScanner is initialised with one team holding one
 * device. The service is bound, and two scan results for that device are fed straight into the
 * scanner's callback. The listener's reports are compared in order.
 */
package co.evterix.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.ble.BleScanner;

@RunWith(RobolectricTestRunner.class)
public class BleScanServiceTest {

    @Test
    public void boundServiceReportsTheTeamOfAMatchedDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every device condition is switched on before init, so nothing but the signal strength
        // decides the reports.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        // The device's mac is lower case while the scan results use upper case, so the match must
        // ignore case; power -80 is the level the signals are compared with.
        JSONObject param = new JSONObject().put("mac", "aa:bb:cc:dd:ee:01").put("power", -80)
                .put("uuid", "0102030405060708090a0b0c0d0e0f10");
        JSONObject team = new JSONObject().put("teamid", "team-7").put("paramList", new JSONArray().put(param));
        // init must accept the team list.
        assertTrue(BleScanner.init(app, new JSONArray().put(team)));

        BleScanService service = Robolectric.buildService(BleScanService.class, new Intent()).create().get();
        // The binder returned by onBind is cast to the service's LocalBinder to reach startScan.
        BleScanService.LocalBinder binder = (BleScanService.LocalBinder) service.onBind(new Intent());
        List<String> results = new ArrayList<>();
        // Each report is kept as "first argument, available, first"; the asserts show that the
        // first argument carries the team id.
        binder.startScan((mac, available, first) -> results.add(mac + "," + available + "," + first));

        // -95 is below the device's -80 and -60 is above it.
        ScanResult weak = new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), null, -95, 0);
        // The callback is called directly instead of running a real scan.
        BleScanner.getInstance().scanCallback.onScanResult(0, weak);
        ScanResult strong = new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), null, -60, 0);
        BleScanner.getInstance().scanCallback.onScanResult(0, strong);

        // the first report comes at once (weak signal, not timed out); the strong one is the first match
        assertEquals(2, results.size());
        assertEquals("team-7,false,true", results.get(0));
        assertEquals("team-7,true,false", results.get(1));
        // Lets the service release what it set up.
        service.onDestroy();
    }
}
