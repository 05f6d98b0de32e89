package app.running.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.evterix.app.running.service.NewRunningService;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/** The wake alarm brings the running service back while a run is started, and does nothing without one. */
@RunWith(RobolectricTestRunner.class)
public class RunningServiceReceiverTest {

    @After
    public void endTheRun() {
        RunRecordFacade.getInstance().resetRun();
        RunningServiceManager.destroyInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent serviceStartedByTheAlarm(Application app) {
        while (shadowOf(app).getNextStartedService() != null) { }
        app.sendBroadcast(new Intent(RunningServiceReceiver.ALARM_WAKE_LOCK_ACTION).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void theAlarmRestartsTheServiceOnlyDuringARun() {
        Application app = RuntimeEnvironment.getApplication();
        RunRecordFacade facade = RunRecordFacade.getInstance();
        facade.resetRun();
        RunningServiceManager.destroyInstance(app);
        assertNull(serviceStartedByTheAlarm(app));

        facade.setOutDoorMode2(true);
        facade.getAudioController().startRunning();
        assertEquals(NewRunningService.class.getName(), serviceStartedByTheAlarm(app).getComponent().getClassName());
    }
}
