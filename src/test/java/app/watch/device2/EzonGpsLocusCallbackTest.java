/*
 * Feeds a watch GPS-locus callback a synthetic four-entry track, one entry without a fix, together
 * with the watch's totals, then checks the run record it hands to WatchSyncCallback.onSuccess. The
 * anonymous callback collects records and failure codes in two lists, which the asserts read after
 * both onCallback calls. A second callback, given status -1 and a null holder, must report failure
 * code -1 and add no record.
 */
package app.watch.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ezon.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.ezon.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.ezon.sportwatch.ble.action.gps.entity.GpsDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.watch.sync.WatchSyncCallback;
import co.evterix.app.domain.RunRecord;

/** An EZON watch's run as its GPS callback receives it: the track and the watch's totals become the run record. */
@RunWith(RobolectricTestRunner.class)
public class EzonGpsLocusCallbackTest {

    @Test
    public void aRunsTrackBecomesItsRecordAndALostFixRepeatsTheLastPoint() {
        // A fixed address gives a Robolectric BluetoothDevice whose name is set through its
        // shadow; the source checked below carries the X1 part of that name.
        BluetoothDevice watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(watch).setName("X1_WATCH");
        EzonSmartDevice device = new EzonSmartDevice(RuntimeEnvironment.getApplication(), watch);
        device.stepSummaries = new ArrayList<>();   // no step files on the watch
        FileGpsSummaryHolder summary = new FileGpsSummaryHolder(new Date(1_600_000_000_000L));
        // The record's seconds and metres asserted below equal the first two numbers here, 600 and
        // 1500.
        FileGpsCountDataHolder count = new FileGpsCountDataHolder(summary, 600, 1500, 90);
        // Fixes are keyed by the same strings as the package list built below, "0" to "3".
        HashMap<String, GpsDataEntity> fixes = new HashMap<>();
        fixes.put("0", new GpsDataEntity(true, 31.0, 121.0, 0));
        fixes.put("1", new GpsDataEntity(true, 31.0045, 121.0, 0));
        fixes.put("2", new GpsDataEntity(false, 0, 0, 0));   // a lost fix
        fixes.put("3", new GpsDataEntity(true, 31.009, 121.0, 0));
        List<String> packages = new ArrayList<>();
        // Lists the four package keys in order; each one matches a key of the fixes map.
        for (int i = 0; i < 4; i++) packages.add("" + i);
        List<RunRecord> synced = new ArrayList<>();
        List<Integer> failures = new ArrayList<>();
        WatchSyncCallback<RunRecord> sync = new WatchSyncCallback<RunRecord>() {
            public void onSuccess(RunRecord runRecord) { synced.add(runRecord); }
            public void onProgress(int progress) { }
            public void onFailure(int code, String errorMessage) { failures.add(code); }
        };

        new EzonGpsLocusCallback(device, count, sync).onCallback(0, new FileGpsLocusHolder(summary, packages, fixes));
        new EzonGpsLocusCallback(device, count, sync).onCallback(-1, null);

        assertEquals(1, synced.size());
        RunRecord record = synced.get(0);
        assertNotNull(record);
        assertEquals("EZON X1", record.getSource());
        assertEquals(1500, record.getMeter());
        assertEquals(600, record.getSecond());
        // starttime is in seconds: the summary's 1_600_000_000_000 ms divided by 1000.
        assertEquals(1_600_000_000L, record.starttime);
        // each point after the first has a midpoint before it; the lost fix repeats the last point
        String[] points = record.getContent().split("-");
        // Four fixes give seven points: the first, then a midpoint and a point for each of the
        // other three (1 + 2 × 3).
        assertEquals(7, points.length);
        // Coordinates are stored as degrees times 1,000,000, so 31.0 and 121.0 become 31000000 and
        // 121000000.
        assertEquals("[31000000,121000000]", points[0]);
        // points[4] is the lost fix's slot and equals points[2], the second fix.
        assertEquals(points[2], points[4]);
        // 31.009 degrees becomes 31009000; only the prefix is checked, leaving the longitude
        // digits open.
        assertTrue(points[6], points[6].startsWith("[31009000,"));
        assertEquals("[-1]", failures.toString());
    }
}
