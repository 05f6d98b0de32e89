/*
 * Ties a run's notification and optional keep-alive music to the service's lifecycle. onCreate
 * sets the static isRunning flag, posts the notification, subscribes to EventBus and starts the
 * music if the record info asks for it. Every RunningUpdateNotifyEvent and every start command
 * redraws the notification from the RecordManager's meter, second and current speed. onDestroy
 * undoes each of these steps. onBind returns a plain Binder with no methods of its own, so binding
 * gives clients no API and only keeps the service alive.
 */
package co.evterix.app.running.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import co.evterix.app.eventbus.RunningUpdateNotifyEvent;
import co.evterix.app.jni.RecordManager;
import running.service.RunningServiceManager;

/**
 * The foreground service of a run: keeps the running service manager (and with it the record)
 * alive, shows the run's time, distance and speed in the notification, and plays the silent
 * keep-alive music when the run's settings ask for it.
 */
public class NewRunningService extends Service {
    /**
     * A static flag that other code can read to tell whether the service exists. It is set in
     * onCreate and cleared in onDestroy.
     */
    public static boolean isRunning;
    private final IBinder binder = new Binder();
    private RunningNotification notification;
    private RunningDaemonMusicControl music;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        notification = new RunningNotification(this);
        // The notification is built before the EventBus registration, so the first update event
        // finds it ready.
        showNotification();
        EventBus.getDefault().register(this);
        // The music choice is made once, at creation. Changing the setting during the run has no
        // effect until the service is created again.
        if (RunningServiceManager.getInstance(this).getRecordInfo().isKeepAliveMusic()) {
            music = new RunningDaemonMusicControl(this);
            music.play();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // START_STICKY asks the system to recreate the service after killing it. The intent may
        // then be null, which is harmless here because this method never reads it.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunningUpdateNotifyEvent(RunningUpdateNotifyEvent event) {
        showNotification();
    }

    private void showNotification() {
        RecordManager recordManager = RunningServiceManager.getInstance(this).getRecordManager();
        notification.notify(this, recordManager.getMeter(), recordManager.getSecond(), recordManager.getCurrentSpeed());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Unregistering before cancelling ensures that no later update event posts the
        // notification again after it has been cancelled.
        EventBus.getDefault().unregister(this);
        notification.cancel(this);
        if (music != null) {
            music.stop();
        }
        super.onDestroy();
    }
}
