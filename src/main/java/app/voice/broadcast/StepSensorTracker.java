package app.voice.broadcast;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayDeque;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.handler.RunningSensorHandler;

/**
 * The running service's steps (the system step counter and step detector) and barometric
 * altitude. Each second it asks the record whether the steps of the last ten seconds mean an auto
 * pause or resume.
 */
public class StepSensorTracker extends RunningSensorHandler implements SensorEventListener {
    private static final int AUTO_PAUSE_WINDOW = 10;

    public interface ServiceCallback extends RunningSensorHandlerListener {
    }

    private final SensorManager sensorManager;
    private int counterBase = -1;
    private int counterAtPause = -1;
    private int counterNow;
    private int detectorSteps;
    private int stepsThisSecond;
    private final ArrayDeque<Integer> window = new ArrayDeque<>();

    public StepSensorTracker(Context context, RecordManager recordManager, ServiceCallback callback) {
        super(context, recordManager, callback);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private void register() {
        sensorManager.unregisterListener(this);
        for (int type : new int[]{Sensor.TYPE_STEP_COUNTER, Sensor.TYPE_STEP_DETECTOR}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * A run starts (or the service comes back): counting starts again from the next reading.
     */
    public void onResume() {
        counterBase = -1;
        counterAtPause = -1;
        window.clear();
        register();
    }

    public void onPause() {
        counterAtPause = counterNow;
        window.clear();
    }

    /**
     * Resumed: the steps taken while paused don't count.
     */
    public void onStart() {
        if (counterAtPause >= 0 && counterBase >= 0) {
            counterBase += counterNow - counterAtPause;
        }
        counterAtPause = -1;
        window.clear();
        register();
        onRunningResume();
    }

    public void onStop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            counterNow = (int) event.values[0];
            if (counterBase < 0) {
                counterBase = counterNow;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR && counterAtPause < 0) {
            detectorSteps++;
            stepsThisSecond++;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSecondTick() {
        window.addLast(stepsThisSecond);
        stepsThisSecond = 0;
        if (window.size() > AUTO_PAUSE_WINDOW) {
            window.removeFirst();
        }
        if (window.size() == AUTO_PAUSE_WINDOW) {
            int steps = 0;
            for (int s : window) {
                steps += s;
            }
            checkAutoPause(getRecordManager().judgeAutoPause(steps));
        }
    }

    /**
     * Steps of this run from the system step counter.
     */
    public int getSystemStepCount() {
        if (counterBase < 0) {
            return 0;
        }
        int end = counterAtPause >= 0 ? counterAtPause : counterNow;
        getInfo().setStatisticsPedometerSystemCount(end - counterBase);
        return end - counterBase;
    }

    public int getDetectorData() {
        return detectorSteps;
    }

    public void resetSensorData() {
        detectorSteps = 0;
    }

    public float getBarometer() {
        return getCurrentAltitude();
    }

    /**
     * The system gives no stride length: 0, so the record keeps its own.
     */
    public int getSystemParameter() {
        return 0;
    }

    public void release() {
        sensorManager.unregisterListener(this);
        onDestroy();
    }
}
