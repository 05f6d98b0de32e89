/*
 * Drives the running service two ways: through RunningServiceReceiver's wake-alarm broadcast, and
 * through a Robolectric ServiceController. A run counts as started once the shared RunRecordFacade
 * is in outdoor mode and its audio controller's startRunning has been called. Teardown resets the
 * run and destroys the RunningServiceManager so this singleton state does not leak into the next
 * test. The second test builds the service from the intent the alarm produced, then checks its
 * foreground notification, its isRunning flag, its EventBus registration and the notification
 * count before and after destroy.
 */
package app.running.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import co.evterix.app.R;
import co.evterix.app.eventbus.RunningUpdateNotifyEvent;

import co.evterix.app.running.service.NewRunningService;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;

/**
 * The wake alarm brings the running service back while a run is started, and does nothing without one;
 * the service shows the run in its notification while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningServiceReceiverTest {

    @After
    public void endTheRun() {
        RunRecordFacade.getInstance().resetRun();
        RunningServiceManager.destroyInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent serviceStartedByTheAlarm(Application app) {
        // Drains services started earlier, so the one returned below can only come from this
        // broadcast.
        while (shadowOf(app).getNextStartedService() != null) { }
        // setPackage limits delivery of the broadcast to this app's own package.
        app.sendBroadcast(new Intent(RunningServiceReceiver.ALARM_WAKE_LOCK_ACTION).setPackage(app.getPackageName()));
        // Idles the main looper so the receiver runs and any service it starts gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void theAlarmRestartsTheServiceOnlyDuringARun() {
        Application app = RuntimeEnvironment.getApplication();
        RunRecordFacade facade = RunRecordFacade.getInstance();
        // Resets first, so a run left over from another test cannot make the first broadcast start
        // the service.
        facade.resetRun();
        RunningServiceManager.destroyInstance(app);
        assertNull(serviceStartedByTheAlarm(app));

        facade.setOutDoorMode(true);
        facade.getAudioController().startRunning();
        // With a run started, the same broadcast starts NewRunningService.
        assertEquals(NewRunningService.class.getName(), serviceStartedByTheAlarm(app).getComponent().getClassName());
    }

    @Test
    public void theServiceShowsTheRunInItsNotificationUntilItStops() {
        Application app = RuntimeEnvironment.getApplication();
        RunRecordFacade facade = RunRecordFacade.getInstance();
        facade.setOutDoorMode(true);
        facade.getAudioController().startRunning();
        ServiceController<NewRunningService> controller =
                Robolectric.buildService(NewRunningService.class, serviceStartedByTheAlarm(app)).create().startCommand(0, 1);
        NewRunningService service = controller.get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        // contentView is a RemoteViews, and apply inflates it into a real view so the elapsed-time
        // text can be read. A freshly started run shows 00:00:00.
        View content = shown.contentView.apply(app, null);
        assertEquals("00:00:00", ((TextView) content.findViewById(R.id.textView1)).getText().toString());
        assertTrue(NewRunningService.isRunning);
        // Posts an update and idles the looper so the subscriber handles it. The manager still
        // holds exactly one notification afterwards.
        EventBus.getDefault().post(new RunningUpdateNotifyEvent(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // After destroy, isRunning is false, the service is off EventBus, and the manager holds no
        // notifications.
        controller.destroy();
        assertFalse(NewRunningService.isRunning);
        assertFalse(EventBus.getDefault().isRegistered(service));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
