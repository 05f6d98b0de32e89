package co.evterix.app.jni;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.lib.core.treadmill.TreadmillManager;

/**
 * The figures of a treadmill run, from the totals that the treadmill reports (its seconds,
 * metres, steps and calories since it started): a row of steps and metres each 5 seconds and a
 * node each kilometre, as RecordManagerNativeImpl keeps them for a run on the phone.
 */
public class TreadmillManagerImpl implements TreadmillManager {
    private static TreadmillManagerImpl instance;

    private int second;
    private int meter;
    private int step;
    private int calorie;
    private long realStartTime;
    private boolean stopped;
    private int tickSecond;
    private int tickMeter;
    private int tickStep;
    private final List<double[]> steps = new ArrayList<>();
    private final List<int[]> kmNodes = new ArrayList<>();

    public static synchronized TreadmillManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new TreadmillManagerImpl();
        }
        return instance;
    }

    /** Starts over for a new run. */
    public synchronized void init(String runId) {
        second = meter = step = calorie = 0;
        tickSecond = tickMeter = tickStep = 0;
        realStartTime = 0;
        stopped = false;
        steps.clear();
        kmNodes.clear();
    }

    /** The treadmill's totals since it started; ignored once the run is stopped. */
    public synchronized void onDataChanged(int second, int meter, int step, int calorie) {
        if (stopped) {
            return;
        }
        if (realStartTime == 0 && second > 0) {
            realStartTime = System.currentTimeMillis() / 1000 - second;
        }
        this.second = second;
        this.meter = meter;
        this.step = step;
        this.calorie = calorie;
        if (second >= tickSecond + 5) {
            steps.add(new double[]{step - tickStep, meter - tickMeter});
            tickSecond = second - second % 5;
            tickMeter = meter;
            tickStep = step;
        }
        while (meter >= (kmNodes.size() + 1) * 1000) {
            kmNodes.add(new int[]{(kmNodes.size() + 1) * 1000, second});
        }
    }

    @Override
    public synchronized void stop() {
        stopped = true;
    }

    @Override
    public synchronized double[][] getSteps() {
        return steps.toArray(new double[0][]);
    }

    @Override
    public synchronized int[][] getKmNodes() {
        return kmNodes.toArray(new int[0][]);
    }

    @Override
    public synchronized int getSecond() {
        return second;
    }

    @Override
    public synchronized int getMeter() {
        return meter;
    }

    @Override
    public synchronized long getRealStartTime() {
        return realStartTime;
    }

    @Override
    public synchronized int getCalorie() {
        return calorie;
    }
}
