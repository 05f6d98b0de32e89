/*
 * Robolectric tests of the treadmill path. A discovery broadcast puts a device on the scan list,
 * and a tap starts the treadmill screen for a result. The test builds that screen from the
 * captured intent and writes byte frames into the fake RFCOMM socket's input stream. It then
 * checks the figures shown, the run record saved to the database and the record page that is
 * started. A second test builds the treadmill screen directly and checks that leaving a live run
 * asks once and then finishes. The socket feeder and the agreement flag are shared state that the
 * @After method resets.
 */
package co.evterix.app.watch.ui;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.agreement.FunctionAgreement;
import co.evterix.app.activity.record.RecordDataActivity;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.watch.R;

/**
 * The treadmill scan lists a found KingSmith treadmill; a tap opens the treadmill screen, which
 * shows the treadmill's run figures and, when the treadmill reports the run's end, keeps the run
 * as a run record and opens its record page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanKingSmithActivityTest {
    private OutputStream treadmill;

    @After
    public void stop() throws Exception {
        if (treadmill != null) {
            treadmill.close();
        }
        // The agreement flag is static state, so it is cleared here to keep it from leaking into
        // later tests.
        FunctionAgreement.clearAgreement();
    }

    @Test
    public void aFoundTreadmillsRunBecomesARunRecord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The agreement is set before the scan screen is built, so it is already in place during
        // setup.
        FunctionAgreement.setAgreed(true);
        DeviceScanKingSmithActivity scan = Robolectric.buildActivity(DeviceScanKingSmithActivity.class).setup().get();

        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("KingSmith K15");
        // Discovery results reach the screen as the platform's ACTION_FOUND broadcast carrying the
        // device; idling the main looper delivers it to the screen's receiver.
        scan.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = scan.findViewById(R.id.lv_device_list);
        assertEquals(1, list.getAdapter().getCount());
        // A real row view from the adapter is passed, so the click handler gets a view rather than
        // null.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        ShadowActivity.IntentForResult opened = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(DeviceKingSmithActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The screen is started for a result under REQUEST_CODE_RUN_RECORD, which is how the scan
        // screen hears back about the kept run.
        assertEquals(DeviceScanKingSmithActivity.REQUEST_CODE_RUN_RECORD, opened.requestCode);
        // The same start stands in the list of started screens too.
        shadowOf(scan).getNextStartedActivity();
        // Robolectric does not launch started activities, so the test builds the treadmill screen
        // itself from the captured intent.
        DeviceKingSmithActivity screen = Robolectric.buildActivity(DeviceKingSmithActivity.class, opened.intent).setup().get();
        TextView status = screen.findViewById(R.id.tv_connection_status);
        // The status is awaited rather than read once, since the connection completes some time
        // after setup.
        waitFor(() -> screen.getString(R.string.kingsmith_connect_success).contentEquals(status.getText()));

        // The test relies on the shadow device handing back the socket the screen connected with,
        // so bytes written to its feeder are read by the screen as treadmill output.
        ShadowBluetoothSocket socket = Shadow.extract(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        treadmill = socket.getInputStreamFeeder();
        // Running: 10 km/h, 600 s, 1650 m, 900 steps, 120 kcal, heart rate 150.
        treadmill.write(new byte[]{0x02, 0x51, 0x03, 10, 0x58, 0x02, 0x72, 0x06, (byte) 0x84, 0x03, 0x78, 0x00, (byte) 150, 0x00, 0x03});
        treadmill.flush();
        TextView steps = screen.findViewById(R.id.tv_step);
        // Steps are awaited because the frame is read and shown after the write returns.
        waitFor(() -> "900".contentEquals(steps.getText()));
        // Average steps per minute: 900 steps over 600 s, which is 10 minutes, gives 90.
        assertEquals("90", ((TextView) screen.findViewById(R.id.tv_avg_minute_step)).getText().toString());

        // The treadmill reports the run's end.
        treadmill.write(new byte[]{0x02, 0x51, 0x01, 0x50, 0x03});
        treadmill.flush();
        // The record is picked out by its source among all saved run records. When several match,
        // the last one wins.
        AtomicReference<RunRecord> kept = new AtomicReference<>();
        waitFor(() -> {
            for (RunRecord record : SQLite.select().from(RunRecord.class).queryList()) {
                if ("KingSmith".equals(record.getSource())) {
                    kept.set(record);
                }
            }
            return kept.get() != null;
        });
        RunRecord run = kept.get();
        // Distance and time are those of the last running frame: 1650 m and 600 s.
        assertEquals(1650, run.getMeter());
        assertEquals(600, run.getSecond());
        assertEquals(7, run.getRunType());
        assertEquals("[1000,600]", run.getKilonNodeTime());

        // The record page opens after the record is saved, so its start is awaited too.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent record = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordDataActivity.class.getName(), record.getComponent().getClassName());
        assertNotNull(record.getStringExtra("postRunId"));
        // is_finish is passed as the text "true", not as a boolean extra.
        assertEquals("true", record.getStringExtra("is_finish"));
    }

    @Test
    public void leavingARunningTreadmillAsksOnceAndThenCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        // Here the treadmill screen is built directly, with the device under BluetoothDevice's
        // simple class name, skipping the scan and the result request.
        ActivityController<DeviceKingSmithActivity> controller = Robolectric.buildActivity(DeviceKingSmithActivity.class,
                new Intent().putExtra(BluetoothDevice.class.getSimpleName(), device)).setup();
        DeviceKingSmithActivity screen = controller.get();
        TextView status = screen.findViewById(R.id.tv_connection_status);
        waitFor(() -> screen.getString(R.string.kingsmith_connect_success).contentEquals(status.getText()));
        ShadowBluetoothSocket socket = Shadow.extract(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        treadmill = socket.getInputStreamFeeder();
        treadmill.write(new byte[]{0x02, 0x51, 0x03, 10, 0x58, 0x02, 0x72, 0x06, (byte) 0x84, 0x03, 0x78, 0x00, (byte) 150, 0x00, 0x03});
        treadmill.flush();
        TextView steps = screen.findViewById(R.id.tv_step);
        waitFor(() -> "900".contentEquals(steps.getText()));

        // With a run live, this button asks for confirmation in a dialog before leaving.
        screen.findViewById(R.id.btn_running_right).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming posts work to the main looper, which is idled before the screen's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        // The latest dialog is still the one answered, so confirming did not raise a second
        // dialog.
        assertSame(ask, ShadowDialog.getLatestDialog());
        // The finished screen goes, as on a phone: it stops reconnecting to the treadmill.
        controller.destroy();
    }
}
