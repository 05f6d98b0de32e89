package app.voice.broadcast;

import android.content.Context;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.handler.RunningBluetoothHandler;

/**
 * The running service's heart rate, from the strap saved in the run's settings.
 */
public class HeartRateTracker extends RunningBluetoothHandler {

    public HeartRateTracker(Context context, RecordManager recordManager) {
        super(context, recordManager);
    }

    public int getHeartRate() {
        return getCurrentHeartRate();
    }

    public void startMonitor() {
        checkHeartRate();
    }

    public void onTimer(long on5sTimer) {
        check(on5sTimer);
    }

    public void release() {
        onDestroy();
    }
}
