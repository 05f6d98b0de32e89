/*
 * Runs the running flow end to end under Robolectric: the record history, the start screen, the
 * running screen and the record page. A GpsTrack feeds made-up fixes, 3 m/s due north, one a
 * second. setUp points the API at a mock server, grants the agreement and location permissions,
 * and clears any run or stored record left in the process. The tests cover a run to its record, a
 * calorie goal and its progress bar, ground covered while paused, Bluetooth turning off during a
 * smart-track run, and the custom page's first-time hint. Time advances through idle, which runs
 * the main looper for simulated seconds, so each step must idle before its effect is checked.
 */
package co.evterix.app.running.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.grouter.GActivityCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;

import app.core.LoginUserHolder;
import co.evterix.app.domain.RunRecord;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import app.core.storage.prefs.running.FirstPauseTip;
import app.device.ble.BleScanner;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import co.evterix.app.service.BleScanService;
import co.evterix.app.widget.GuidanceIndicatorView;
import co.evterix.app.R;
import co.evterix.app.activity.record.RecordDataActivity;
import co.evterix.app.running.fragment.RunningDataCustomFragment;
import co.evterix.app.running.fragment.RunningDataMainFragment;
import co.evterix.app.running.fragment.target.EnergyTargetFragment;
import co.evterix.app.db.MyInfo;
import co.evterix.app.ui.record.RecordHistoryActivity;
import app.agreement.FunctionAgreement;
import co.evterix.base.privacy.FuncPermissionHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import running.service.GpsTrack;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/**
 * A run from the program's own start: the run history's start button opens the start screen, start opens
 * the running screen, which counts a made-up track (3 m/s due north, a GPS fix a second) after its
 * count-down; finishing opens the run's record page.
 */
@RunWith(RobolectricTestRunner.class)
public class RunCycleTest {
    /**
     * Answers the history's run list with an empty list; every other path gets 404, so only that
     * request succeeds.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Made-up location source; each walk call feeds one fix per simulated second.
     */
    private GpsTrack gps;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                if (request.getPath().startsWith("/userRunList.aspx")) {
                    return new MockResponse().setBody("{\"ret\":0,\"datas\":[]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();
        // A logged-in uid is set for the run; stop puts it back to 0.
        LoginUserHolder.getInstance().uid = 42;
        FunctionAgreement.setAgreed(true);
        FuncPermissionHelper.setLocationGranted("func_run", true);
        Application app = RuntimeEnvironment.getApplication();
        // Runtime permissions are granted at the shadow level, so the running screen does not stop
        // to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION, "android.permission.FOREGROUND_SERVICE");
        // Speed 3 m/s, so n fixes a second apart give (n - 1) * 3 metres.
        gps = new GpsTrack(3);
        RunRecordFacade.getInstance().resetRun();   // no run left from an earlier test
        SQLite.delete().from(RunRecord.class).execute();   // nor a stored record: the history would hide its start button
        // -1 leaves a slot empty.
        new FirstPauseTip().save(Arrays.asList(0, -1, -1, -1));   // the custom page's first slot: distance
        // Drops any running-service manager from an earlier test, so this run builds a fresh one.
        RunningServiceManager.destroyInstance(app);
    }

    @After
    public void stop() throws Exception {
        RunRecordFacade.getInstance().resetRun();   // the run is one for the process: later screens would find it going
        LoginUserHolder.getInstance().uid = 0;
        // Undoes the 60 kg weight set by the calorie test, since MyInfo is shared across tests.
        MyInfo.getInstance().weight = 0;
        server.shutdown();
    }

    @Test
    public void aRunStartedFromTheRecordHistoryIsCountedFinishedAndOpensItsRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.RecordHistoryActivity().start(app);
        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View gotoRun = history.findViewById(R.id.tv_goto_run);
        // Polls up to 30 times, about 3 s of real sleep plus 30 simulated seconds, until the start
        // button shows; if it never shows, the assertion below fails with its message.
        for (int i = 0; i < 30 && gotoRun.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);   // the stored runs are read on an io thread
            idle(1);
        }
        assertEquals("no run yet: the start button shows", View.VISIBLE, gotoRun.getVisibility());
        gotoRun.performClick();
        // The start button opens a mode dialog; its positive action chooses an outdoor run and
        // starts the start screen from the history.
        MaterialDialog mode = (MaterialDialog) ShadowDialog.getLatestDialog();
        mode.getActionButton(DialogAction.POSITIVE).performClick();   // outdoor
        Intent toStart = shadowOf(history).getNextStartedActivity();
        assertEquals(StartRunningActivity.class.getName(), toStart.getComponent().getClassName());
        StartRunningActivity startScreen = Robolectric.buildActivity(StartRunningActivity.class, toStart).setup().get();

        idle(1);
        // The start area opens the running screen; the idle afterwards lets its posted start run
        // before the recorded Intent is read.
        startScreen.findViewById(R.id.layout_running_start).performClick();
        idle(1);
        Intent toRunning = shadowOf(startScreen).getNextStartedActivity();
        assertEquals(RunningDataActivity.class.getName(), toRunning.getComponent().getClassName());
        RunningDataActivity running = Robolectric.buildActivity(RunningDataActivity.class, toRunning).setup().get();

        idle(1);
        running.findViewById(R.id.tv_running_skip).performClick();   // no count-down
        idle(1);
        // After skipping the count-down, the recorder must already be running before any fix is
        // fed.
        assertTrue(RunRecordFacade.getInstance().isRunning());
        // 120 fixes give 119 gaps of 3 m, 357 m, the figure checked below with a 20 m margin.
        gps.walk(120);
        idle(1);
        int meter = RunRecordFacade.getInstance().getMeter();
        assertEquals(357, meter, 20);
        View main = null;
        View custom = null;
        for (Fragment page : running.getSupportFragmentManager().getFragments()) {
            if (page instanceof RunningDataMainFragment) main = page.getView();
            if (page instanceof RunningDataCustomFragment) custom = page.getView();
        }
        // the screen shows the figures of the last tick the recorder announced
        assertEquals(meter / 1000f,
                Float.parseFloat(((TextView) main.findViewById(R.id.tv_running_main)).getText().toString()), 0.03);
        // The time field is parsed as "mm:ss", so 02:00 becomes 120 seconds, and must be within 10
        // s of the recorder's seconds.
        int second = RunRecordFacade.getInstance().getSecond();
        String time = ((TextView) main.findViewById(R.id.tv_running_data2)).getText().toString();
        int shown = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
        assertEquals(time, second, shown, 10);
        // the custom page's first slot, chosen as the distance, shows it too
        assertEquals(meter / 1000f,
                Float.parseFloat(((TextView) custom.findViewById(R.id.tv_running_data_main)).getText().toString()), 0.03);
        // the map icon opens the run's map page (RunningMapActivityTest)
        running.findViewById(R.id.iv_running_map).performClick();
        idle(1);
        // The map icon's start is read from the running screen's shadow.
        assertEquals(RunningMapActivity.class.getName(), shadowOf(running).getNextStartedActivity().getComponent().getClassName());

        running.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
        // Pause and resume are checked through the recorder's running flag, not the buttons'
        // looks.
        assertFalse("paused", RunRecordFacade.getInstance().isRunning());
        running.findViewById(R.id.btn_run_go_on).performClick();
        idle(1);
        assertTrue("resumed", RunRecordFacade.getInstance().isRunning());
        running.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
        View finish = running.findViewById(R.id.btn_run_finish);
        // Only ACTION_DOWN is sent, so the finish button stays held; the two simulated seconds let
        // the hold complete and finish the run.
        finish.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(2);   // held until the ring is full
        Intent toRecord = shadowOf(running).getNextStartedActivity();
        assertNotNull(toRecord);
        assertEquals(RecordDataActivity.class.getName(), toRecord.getComponent().getClassName());
        // A nonzero fid means the finished run was given a record id to open.
        assertTrue(toRecord.getIntExtra("fid", 0) != 0);
        // The controller is kept so the record page can be torn down at the end of the test.
        ActivityController<RecordDataActivity> record = Robolectric.buildActivity(RecordDataActivity.class, toRecord).setup();
        idle(1);

        GActivityCenter.RecordHistoryActivity().start(app);
        RecordHistoryActivity after = Robolectric.buildActivity(RecordHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ExpandableListView list = after.findViewById(R.id.list_view);
        // Same polling as above, now until the list adapter has at least one group.
        for (int i = 0; i < 30 && (list.getExpandableListAdapter() == null || list.getExpandableListAdapter().getGroupCount() == 0); i++) {
            Thread.sleep(100);   // the stored runs are read on an io thread
            idle(1);
        }
        // With a stored run the start button is hidden, the reverse of the first check.
        assertEquals(View.GONE, after.findViewById(R.id.tv_goto_run).getVisibility());
        assertEquals("this month", 1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("the run", 1, list.getExpandableListAdapter().getChildrenCount(0));
        // The record page's load may answer after this test: it would dismiss a dialog whose window is gone.
        record.pause().stop().destroy();
    }

    /**
     * A calorie goal picked from the start screen reaches the running screen, whose bar fills as the
     * calories burnt (weight times kilometres times 1.036) grow; the custom page's calorie slot counts them.
     */
    @Test
    public void aCalorieGoalPickedOnTheStartScreenFillsTheRunningScreensBar() throws Exception {
        // Weight feeds the calorie formula: calories = weight * km * 1.036.
        MyInfo.getInstance().weight = 60;
        // Slot value 6 puts calories in the custom page's first slot.
        new FirstPauseTip().save(Arrays.asList(6, -1, -1, -1));   // the custom page's first slot: calories
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.StartRunningActivity().start(app);
        StartRunningActivity startScreen = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        startScreen.findViewById(R.id.tv_running_target_setting).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(startScreen).getNextStartedActivityForResult();
        SelectTargetActivity picker = Robolectric.buildActivity(SelectTargetActivity.class, pick.intent).setup().get();
        // Page 2 of the picker is the energy page; its first option sets the calorie goal checked
        // below as 150.
        picker.view_pager.setCurrentItem(2);
        idle(1);
        for (Fragment page : picker.getSupportFragmentManager().getFragments()) {
            if (page instanceof EnergyTargetFragment) page.getView().findViewById(R.id.layout_running_select1).performClick();
        }
        idle(1);
        picker.findViewById(R.id.tv_running_confirm).performClick();
        // Hands the picker's result back to the start screen as onActivityResult would receive it.
        shadowOf(startScreen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle(1);
        assertEquals(150, RunRecordFacade.getInstance().getGoalDaka());

        startScreen.findViewById(R.id.layout_running_start).performClick();
        idle(1);
        RunningDataActivity running = Robolectric.buildActivity(RunningDataActivity.class,
                shadowOf(startScreen).getNextStartedActivity()).setup().get();
        idle(1);
        running.findViewById(R.id.tv_running_skip).performClick();
        idle(1);
        gps.walk(120);
        idle(1);
        // For 357 m: 60 * 0.357 * 1.036 = 22.19, cast down to 22.
        int daka = (int) (60 * RunRecordFacade.getInstance().getMeter() / 1000F * 1.036);
        assertTrue(daka > 0);
        View custom = null;
        for (Fragment page : running.getSupportFragmentManager().getFragments()) {
            if (page instanceof RunningDataCustomFragment) custom = page.getView();
        }
        // the figures are built on the screen's last tick, which may be one point behind the track
        int shown = Integer.parseInt(((TextView) custom.findViewById(R.id.tv_running_data_main)).getText().toString());
        // Allows one calorie of difference, since the screen's figures come from its last tick.
        assertTrue(shown + " against " + daka, Math.abs(shown - daka) <= 1 && shown > 0);
        // Integer progress as a percentage of the 150 goal, for example 22 * 100 / 150 = 14.
        assertEquals(shown * 100 / 150, running.progress_bar.getProgress());
        // Pausing at the end leaves no run counting into the next test; stop also resets it.
        running.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
    }

    /** The ground covered while the run is paused is not counted once the run goes on. */
    @Test
    public void theGroundCoveredWhilePausedIsNotCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.StartRunningActivity().start(app);
        StartRunningActivity startScreen = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        startScreen.findViewById(R.id.layout_running_start).performClick();
        idle(1);
        RunningDataActivity running = Robolectric.buildActivity(RunningDataActivity.class,
                shadowOf(startScreen).getNextStartedActivity()).setup().get();
        idle(1);
        running.findViewById(R.id.tv_running_skip).performClick();
        idle(1);
        gps.walk(60);
        running.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
        // Distance at the moment of pausing; only ground covered after resuming should add to it.
        int paused = RunRecordFacade.getInstance().getMeter();
        gps.walk(10);   // 30 m while paused
        running.findViewById(R.id.btn_run_go_on).performClick();
        idle(1);
        gps.walk(60);
        idle(1);
        // a minute at 3 m/s, less the last tick's points not yet counted
        assertEquals(172, RunRecordFacade.getInstance().getMeter() - paused, 12);
        running.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
    }

    /**
     * A smart-track run (its beacons' configuration kept on the phone, Bluetooth on) scans for the
     * beacons and listens for Bluetooth; once Bluetooth is turned off, the running screen stops listening.
     */
    @Test
    public void bluetoothTurnedOffDuringASmartTrackRunStopsTheScreensListening() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE support, an enabled GPS provider and an enabled adapter are all set, so the
        // run has what it needs for beacon scanning.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The stored smart-track configuration holds one team with one beacon, enough for the run
        // to be treated as a smart-track run.
        PreferenceStore.getDefault().putString("smart_track_config", "{\"data\":{\"list\":[{\"teamid\":\"team-7\","
                + "\"paramList\":[{\"uuid\":\"0102030405060708090a0b0c0d0e0f10\",\"mac\":\"aa:bb:cc:dd:ee:01\",\"power\":-80}]}]}}");
        // the system hands the bound scan service's binder to the screen
        BleScanService scan = Robolectric.buildService(BleScanService.class).create().get();
        // Any bindService for BleScanService receives this binder, so the screen talks to a real
        // service instance built by the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleScanService.class),
                scan.onBind(new Intent()));

        GActivityCenter.StartRunningActivity().start(app);
        StartRunningActivity startScreen = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        startScreen.findViewById(R.id.layout_running_start).performClick();
        idle(1);
        RunningDataActivity running = Robolectric.buildActivity(RunningDataActivity.class,
                shadowOf(startScreen).getNextStartedActivity()).setup().get();
        idle(1);
        running.findViewById(R.id.tv_running_skip).performClick();
        idle(1);
        // The running screen's BluetoothStateReceiver must be registered once the run has started.
        assertTrue(listensForBluetooth(app));
        try {
            // The broadcast reports the adapter as off; after the idle, the screen is expected to
            // have unregistered its receiver.
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
            idle(1);
            assertFalse(listensForBluetooth(app));
        } finally {
            // The cleanup runs even when an assertion fails: it pauses the run, destroys the
            // service and disables scanning, so later tests do not inherit them.
            running.findViewById(R.id.btn_run_pause).performClick();
            scan.onDestroy();
            BleScanner.setScanEnabled(false, null);
            idle(1);
        }
    }

    /** The custom page shows its hint the first time the runner turns to it; a tap closes the hint. */
    @Test
    public void theCustomPageShowsItsHintWhenFirstTurnedTo() throws Exception {
        // With every slot at -1, the screen opens on the main page, so the custom page is reached
        // only by the swipe below.
        new FirstPauseTip().save(Arrays.asList(-1, -1, -1, -1));   // no slot chosen: the screen opens on the main page
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.StartRunningActivity().start(app);
        StartRunningActivity startScreen = Robolectric.buildActivity(StartRunningActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);
        startScreen.findViewById(R.id.layout_running_start).performClick();
        idle(1);
        RunningDataActivity running = Robolectric.buildActivity(RunningDataActivity.class,
                shadowOf(startScreen).getNextStartedActivity()).setup().get();
        idle(1);
        running.findViewById(R.id.tv_running_skip).performClick();
        idle(1);

        // Page 1 of the view pager is the custom data page.
        running.view_pager.setCurrentItem(1);
        idle(1);
        RunningDataCustomFragment custom = (RunningDataCustomFragment) running.getSupportFragmentManager().getFragments()
                .stream().filter(page -> page instanceof RunningDataCustomFragment).findFirst().get();
        // The hint is expected as the container's last child; the TextView cast below relies on
        // GuidanceIndicatorView being one.
        View hint = custom.fl_container.getChildAt(custom.fl_container.getChildCount() - 1);
        assertTrue(hint instanceof GuidanceIndicatorView);
        // The hint text reads "Tap to set your preferred data dial~".
        assertEquals("点击设置自己偏好的数据表盘~", ((TextView) hint).getText().toString());
        assertTrue(hint.isShown());
        hint.performClick();
        assertFalse(hint.isShown());
        running.findViewById(R.id.btn_run_pause).performClick();
        idle(1);
    }

    /**
     * True when any receiver registered on the application is the running screen's
     * BluetoothStateReceiver; false otherwise, including when none are registered.
     */
    private static boolean listensForBluetooth(Application app) {
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof RunningDataActivity.BluetoothStateReceiver) {
                return true;
            }
        }
        return false;
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs everything due in that
        // time, which is how timers, count-downs and the finish hold progress in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }
}
