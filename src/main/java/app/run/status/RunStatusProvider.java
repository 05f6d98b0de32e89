package app.run.status;

import android.app.Activity;

/**
 * The state of the current run, for views outside the running screens (heart, pace, time).
 */
public interface RunStatusProvider {

    int getHeartRate();

    int startRunning(Activity activity);

    String getRunTimeText();

    int getCurrentPace();

    float getCurrentSpeed();

    int getMaxCurrentPace();

    float getRealTimeAltitude();

    int getSecond();

    boolean isOutDoorMode();
}
