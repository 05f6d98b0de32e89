package co.evterix.app.jni;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The recording algorithm, in Java: the run's time from the clock, its distance from the GPS
 * points (or from steps indoors), one sample row every 5-second tick, kilometre nodes, pauses and
 * pace. Points come in as degrees x 1,000,000.
 */
public class RecordManagerNativeImpl {
    /** Points less accurate than this (metres) are not used for distance. */
    private static final double MAX_ACCURACY = 50;
    /** Faster than this (m/s) between two points counts as cheating and adds no distance. */
    private static final double MAX_RUN_SPEED = 12;
    /** Slower than this (m/s) is GPS drift when static stops are not recorded. */
    private static final double MIN_MOVE_SPEED = 0.5;
    private static final int PACE_WINDOW_ROWS = 6;

    private int status;
    private String runId = "";
    private boolean outDoorMode = true;
    private boolean testMode;
    private boolean staticStopRecord;
    private int logLevel;
    private int gender;
    private int bodyHeight;
    private int bodyWeight;
    private int stepLength = 105;

    private long startWallMillis;
    private long startElapsed;
    private long activeMillis;
    private long resumedAt;
    private long pausedAt;

    private double meter;
    private int lastLat;
    private int lastLng;
    private long lastPointTime;
    private final List<int[]> pendingPoints = new ArrayList<>();
    private final List<Long> pendingTimes = new ArrayList<>();
    private long pointTime;
    private final List<int[]> rows = new ArrayList<>();
    private final List<double[]> steps = new ArrayList<>();
    private final List<int[]> kmNodes = new ArrayList<>();
    private final List<int[]> pauses = new ArrayList<>();
    private final List<Double> altitudes = new ArrayList<>();
    private final List<Integer> heartRates = new ArrayList<>();
    private int heartRate;
    private float altitude;
    private int totalSteps;
    private int rowStartSteps;
    private int detectorSteps;
    private int cheatCount;
    private int maxCurrentPace;
    private float maxCurrentSpeed;
    private final StringBuilder log = new StringBuilder();

    /**
     * Notes in the log which app the record runs in.
     */
    public void verification(Context context) {
        log("app " + context.getPackageName());
    }

    /**
     * Reads the step length (cm) that the caller wrote to smart_step.json in the data directory.
     */
    public void init(String dataDir, String externalDataDir) {
        try {
            File file = new File(dataDir, "smart_step.json");
            if (file.exists()) {
                List<Integer> lengths = JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Integer.class);
                if (lengths != null && !lengths.isEmpty() && lengths.get(0) > 0) {
                    stepLength = lengths.get(0);
                }
            }
        } catch (Exception e) {
            log("init " + e);
        }
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * With true, points that show no movement add no distance.
     */
    public void setConfig(boolean staticStopRecord) {
        this.staticStopRecord = staticStopRecord;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setUserInfo(int gender, int bodyHeight, int bodyWeight) {
        this.gender = gender;
        this.bodyHeight = bodyHeight;
        this.bodyWeight = bodyWeight;
    }

    public boolean isOutDoorMode() {
        return outDoorMode;
    }

    public void setOutDoorMode(boolean outDoorMode) {
        this.outDoorMode = outDoorMode;
    }

    public int getStatus() {
        return status;
    }

    public String getRunid() {
        return runId;
    }

    public long getRealStartTime() {
        return startWallMillis / 1000;
    }

    public void start(String runId) {
        reset();
        this.runId = runId;
        startWallMillis = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        resumedAt = startElapsed;
        status = 1;
        log("start " + runId);
    }

    public void pause(boolean autoPause) {
        if (status != 1) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        activeMillis += now - resumedAt;
        pausedAt = now;
        status = autoPause ? 3 : 2;
        log("pause auto=" + autoPause + " second=" + getSecond());
    }

    public void resume() {
        if (status != 2 && status != 3) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        pauses.add(new int[]{getSecond(), (int) ((now - pausedAt) / 1000)});
        resumedAt = now;
        lastPointTime = 0;
        lastLat = lastLng = 0;
        status = 1;
        log("resume second=" + getSecond());
    }

    /**
     * Ends the run; a positive stop meter or second caps the recorded distance or time.
     */
    public void stop(int stopAtMeter, int stopAtSecond) {
        if (status == 1) {
            pause(false);
        }
        if (stopAtMeter > 0 && meter > stopAtMeter) {
            meter = stopAtMeter;
        }
        if (stopAtSecond > 0 && activeMillis > stopAtSecond * 1000L) {
            activeMillis = stopAtSecond * 1000L;
        }
        status = 2;
        log("stop meter=" + getMeter() + " second=" + getSecond());
    }

    public void reset() {
        status = 0;
        runId = "";
        startWallMillis = startElapsed = activeMillis = resumedAt = pausedAt = lastPointTime = 0;
        meter = 0;
        lastLat = lastLng = 0;
        pendingPoints.clear();
        pendingTimes.clear();
        rows.clear();
        steps.clear();
        kmNodes.clear();
        pauses.clear();
        altitudes.clear();
        heartRates.clear();
        totalSteps = rowStartSteps = detectorSteps = cheatCount = maxCurrentPace = 0;
        maxCurrentSpeed = 0;
        log.setLength(0);
    }

    public int getMeter() {
        return (int) meter;
    }

    public int getSecond() {
        long millis = activeMillis;
        if (status == 1) {
            millis += SystemClock.elapsedRealtime() - resumedAt;
        }
        return (int) (millis / 1000);
    }

    public void onLocationChanged(int lat, int lng, double accuracy, int speed) {
        if (status == 1 && accuracy <= MAX_ACCURACY) {
            pendingPoints.add(new int[]{lat, lng});
            pendingTimes.add(SystemClock.elapsedRealtime());
        }
    }

    public void onHeartRateChanged(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * The barometer's altitude, in metres.
     */
    public void onBarometerChanged(float altitude) {
        this.altitude = altitude;
    }

    public void onDetectorChanged(int steps) {
        detectorSteps += steps;
    }

    public void setSystemStepCount(int steps) {
        if (steps > totalSteps) {
            totalSteps = steps;
        }
    }

    public void setSystemParameter(int stepLength) {
        this.stepLength = stepLength;
    }

    public int getTotalSteps() {
        return Math.max(totalSteps, detectorSteps);
    }

    public float getRealTimeAltitude() {
        return altitude;
    }

    /**
     * -1 when a running run took no step in the last tick (pause it), 1 when an auto-paused run
     * steps again (resume it), else 0.
     */
    public int judgeAutoPause(int step) {
        if (status == 1 && step == 0) {
            return -1;
        }
        if (status == 3 && step > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * One tick: the pending points become distance and a sample row is written. Returns 0 (the
     * points are dropped, the caller keeps and feeds them again) when the run isn't running.
     */
    public int do5sTimerAction() {
        if (status != 1) {
            pendingPoints.clear();
            pendingTimes.clear();
            return 0;
        }
        int second = getSecond();
        int tickSteps = getTotalSteps() - rowStartSteps;
        rowStartSteps = getTotalSteps();
        double before = meter;
        if (outDoorMode) {
            for (int i = 0; i < pendingPoints.size(); i++) {
                int[] p = pendingPoints.get(i);
                pointTime = pendingTimes.get(i);
                addPoint(p[0], p[1]);
            }
        } else {
            meter += tickSteps * stepLength / 100.0;
        }
        pendingPoints.clear();
        pendingTimes.clear();
        int metre = getMeter();
        rows.add(new int[]{outDoorMode ? lastLat : 0, outDoorMode ? lastLng : 0, metre, second, heartRate, (int) altitude});
        steps.add(new double[]{tickSteps, tickSteps > 0 ? (meter - before) / tickSteps : 0});
        altitudes.add((double) altitude);
        heartRates.add(heartRate);
        int next = (kmNodes.size() + 1) * 1000;
        if (metre >= next) {
            kmNodes.add(new int[]{next, second, lastLat, lastLng});
        }
        int pace = getCurrentPace();
        if (pace > 0 && (maxCurrentPace == 0 || pace < maxCurrentPace)) {
            maxCurrentPace = pace;
        }
        maxCurrentSpeed = Math.max(maxCurrentSpeed, getCurrentSpeed());
        return 1;
    }

    private void addPoint(int lat, int lng) {
        long now = pointTime;
        if (lastLat != 0 || lastLng != 0) {
            float[] result = new float[1];
            Location.distanceBetween(lastLat / 1e6, lastLng / 1e6, lat / 1e6, lng / 1e6, result);
            double seconds = lastPointTime > 0 ? Math.max(1, (now - lastPointTime) / 1000.0) : 5;
            double speed = result[0] / seconds;
            if (speed > MAX_RUN_SPEED && !testMode) {
                cheatCount++;
                log("cheat speed=" + speed);
            } else if (!(staticStopRecord && speed < MIN_MOVE_SPEED)) {
                meter += result[0];
            }
        }
        lastLat = lat;
        lastLng = lng;
        lastPointTime = now;
    }

    /**
     * Seconds per kilometre over the last 30 seconds of rows; 0 when standing.
     */
    public int getCurrentPace() {
        float speed = getCurrentSpeed();
        return speed <= 0 ? 0 : (int) (3600 / speed);
    }

    /**
     * Kilometres per hour over the last 30 seconds of rows.
     */
    public float getCurrentSpeed() {
        if (rows.size() < 2) {
            return 0;
        }
        int[] last = rows.get(rows.size() - 1);
        int[] first = rows.get(Math.max(0, rows.size() - 1 - PACE_WINDOW_ROWS));
        int seconds = last[3] - first[3];
        return seconds <= 0 ? 0 : (last[2] - first[2]) * 3.6f / seconds;
    }

    public int getMaxCurrentPace() {
        return maxCurrentPace;
    }

    public float getMaxCurrentSpeed() {
        return maxCurrentSpeed;
    }

    public float getMaxSpeed() {
        return maxCurrentSpeed;
    }

    /**
     * Seconds that the last whole kilometre took.
     */
    public int getLastKmPace() {
        int n = kmNodes.size();
        if (n == 0) {
            return 0;
        }
        return kmNodes.get(n - 1)[1] - (n > 1 ? kmNodes.get(n - 2)[1] : 0);
    }

    public int getCheatCount() {
        return cheatCount;
    }

    public int getCheatPercent() {
        return rows.isEmpty() ? 0 : cheatCount * 100 / (rows.size() + cheatCount);
    }

    /**
     * Sets the cheat count back to count (0 forgives all).
     */
    public void resetCheatCount(int count) {
        cheatCount = count;
    }

    /**
     * Seconds the wall clock is behind the monotonic clock since the start (negative when the
     * system time was set back).
     */
    public int computingTimeAction() {
        if (status == 0) {
            return 0;
        }
        long wall = System.currentTimeMillis() - startWallMillis;
        long mono = SystemClock.elapsedRealtime() - startElapsed;
        return (int) ((wall - mono) / 1000);
    }

    /**
     * Track points from index on, as {lat, lng} rows with a position.
     */
    public int[][] getLatLngs(int index) {
        List<int[]> list = new ArrayList<>();
        for (int i = Math.max(0, index); i < rows.size(); i++) {
            int[] row = rows.get(i);
            if (row[0] != 0 || row[1] != 0) {
                list.add(new int[]{row[0], row[1]});
            }
        }
        return list.toArray(new int[0][]);
    }

    /**
     * Every row: {lat, lng, meter, second, heart rate, altitude}.
     */
    public int[][] getLatLngsFull() {
        return rows.toArray(new int[0][]);
    }

    /**
     * Every whole kilometre: {meter, second, lat, lng}.
     */
    public int[][] getKmNodes() {
        return kmNodes.toArray(new int[0][]);
    }

    public int[][] getPauses() {
        return pauses.toArray(new int[0][]);
    }

    /**
     * Every row: {steps in the tick, metres a step}.
     */
    public double[][] getSteps() {
        return steps.toArray(new double[0][]);
    }

    public double[] getAltitudes() {
        double[] a = new double[altitudes.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = altitudes.get(i);
        }
        return a;
    }

    public int[] getHeartRates() {
        int[] a = new int[heartRates.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = heartRates.get(i);
        }
        return a;
    }

    public String getLoggerString() {
        return log.toString();
    }

    private void log(String line) {
        log.append(line).append('\n');
    }

    /**
     * The record's state as JSON, for setBackup after a restart.
     */
    public String getBackup() {
        JSONObject o = new JSONObject();
        o.put("status", status);
        o.put("runId", runId);
        o.put("outDoorMode", outDoorMode);
        o.put("second", getSecond());
        o.put("startWallMillis", startWallMillis);
        o.put("meter", meter);
        o.put("lastLat", lastLat);
        o.put("lastLng", lastLng);
        o.put("totalSteps", totalSteps);
        o.put("rows", rows);
        o.put("steps", steps);
        o.put("kmNodes", kmNodes);
        o.put("pauses", pauses);
        o.put("altitudes", altitudes);
        o.put("heartRates", heartRates);
        return o.toJSONString();
    }

    /**
     * Restores a state written by getBackup. A running run goes on from its saved second.
     */
    public void setBackup(String json) {
        JSONObject o = JSON.parseObject(json);
        reset();
        status = o.getIntValue("status");
        runId = o.getString("runId") == null ? "" : o.getString("runId");
        outDoorMode = !o.containsKey("outDoorMode") || o.getBooleanValue("outDoorMode");
        activeMillis = o.getIntValue("second") * 1000L;
        startWallMillis = o.getLongValue("startWallMillis");
        startElapsed = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startWallMillis);
        resumedAt = pausedAt = SystemClock.elapsedRealtime();
        meter = o.getDoubleValue("meter");
        lastLat = o.getIntValue("lastLat");
        lastLng = o.getIntValue("lastLng");
        totalSteps = rowStartSteps = o.getIntValue("totalSteps");
        if (o.containsKey("rows")) {
            rows.addAll(JSON.parseArray(o.getString("rows"), int[].class));
            steps.addAll(JSON.parseArray(o.getString("steps"), double[].class));
            kmNodes.addAll(JSON.parseArray(o.getString("kmNodes"), int[].class));
            pauses.addAll(JSON.parseArray(o.getString("pauses"), int[].class));
            altitudes.addAll(JSON.parseArray(o.getString("altitudes"), Double.class));
            heartRates.addAll(JSON.parseArray(o.getString("heartRates"), Integer.class));
        }
    }
}
