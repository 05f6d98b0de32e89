/*
 * Owns the native recording engine as a process-wide singleton and keeps the Java-side run
 * settings (RecordManager.Info) beside it. Construction runs in a fixed order: it sets the storage
 * paths, writes the step-length file, initialises the native side, loads persisted run info,
 * migrates a legacy backup and finally restores GPS state. Run info is saved through RunGpsStore,
 * either asynchronously with saveState or on the calling thread with persistState. The static
 * helpers turn per-row distance and step arrays into kilometre nodes and search the step rates for
 * a split or stop point; positions come back as row index times 5.
 */
package running.service;

import android.content.Context;

import co.evterix.app.handler.NotifyParams;
import co.evterix.app.jni.RecordManager;
import co.evterix.app.jni.RecordManagerNativeImpl;
import co.evterix.app.util.RxJavaPluginUtils;

import com.alibaba.fastjson.JSON;

import app.core.LoginUserHolder;
import app.core.base.common.config.OfflineStoreManager;
import app.core.base.common.config.StorageProvider;
import app.util2.BackgroundExecutor;
import app.running.support.ErrorLogger;
import app.core.base.running.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class RunRecordManagerImpl extends RecordManagerNativeImpl implements RecordManager {
    private static RunRecordManagerImpl instance;
    /**
     * Static and filled by initPaths, which must run before init or initNative use them.
     */
    private static String dataDir = "";
    private static String externalDataDir = "";
    /**
     * The run settings; never null once loadRunInfo has run.
     */
    private RecordManager.Info runInfo;

    private RunRecordManagerImpl(Context context) {

        verification(context.getApplicationContext());
        initPaths(context);

        String smartJsonLocal = dataDir + "/smart_step.json";
        String smartJsonExternal = externalDataDir + "/smart_step.json";

        // The step-length value is 105 for guests. For logged-in users it is 0.6 of the height,
        // with heights below 150 replaced by 175 first: 170 gives 102, and 140 gives 105.
        int weight = 105;
        List<Integer> stepLengths = new ArrayList<>();
        if (!LoginUserHolder.isGuest()) {
            int height = LoginUserHolder.getInstance().getHeight();
            if (height < 150) {
                height = 175;
            }
            weight = (int) (height * .6);
        }
        // The same value is repeated 26 times and written to both directories before the native
        // init call below.
        for (int i = 0; i < 26; i++) {
            stepLengths.add(weight);
        }
        FileUtils.writeText(smartJsonLocal, JSON.toJSONString(stepLengths));
        FileUtils.writeText(smartJsonExternal, JSON.toJSONString(stepLengths));

        // Relies on the directories that initPaths has just set.
        init(dataDir, externalDataDir);
        loadRunInfo();

        setLogLevel(0);
        // The config flag is true only when the notify setting equals exactly 1.
        if (NotifyParams.isOpenStaticStopRecord() == 1) {
            setConfig(true);
        } else {
            setConfig(false);
        }

        // A legacy backup file is deleted as soon as it is found. Its JSON is handed to setBackup
        // only if it is longer than 10 characters and its status field is non-zero; parse errors
        // are reported.
        File oldState = new File(context.getFilesDir(), "running_backup1");
        if (oldState.exists()) {
            String oldStateJson = FileUtils.readText(oldState);
            ErrorLogger.log("升级APP，删除旧文件", oldState.delete());
            if (oldStateJson != null) {
                try {
                    if (oldStateJson.length() > 10) {
                        if (new JSONObject(oldStateJson).optInt("status") != 0) {
                            setBackup(oldStateJson);
                        }
                    }
                } catch (Exception e) {
                    RxJavaPluginUtils.handleError(e);
                }
            }
            ErrorLogger.log("升级APP，迁移数据", oldStateJson);
        }

        // GPS state is restored last, after native init and run info loading.
        RunGpsStore.restoreState(this);
    }

    /**
     * Each row is {steps, ratio}. For every row it collects the cumulative step total and the
     * average of the last 24 step values.
     */
    public static int[] findStopNode(double[][] stepcontent) {
        List<double[]> stepAverage = new ArrayList<>();
        int tmpInvalidCount = 0;

        List<Double> cMoveStepList = new ArrayList<>();
        double totalSteps = 0;
        double stepSum = 0;
        for (int i = 0; i < stepcontent.length; i++) {
            double step = stepcontent[i][0];
            cMoveStepList.add(step);
            stepSum += step;
            if (cMoveStepList.size() > 24) {
                stepSum -= cMoveStepList.get(0);
                cMoveStepList.remove(0);
            }
            double cMoveStepAvg = stepSum / cMoveStepList.size();

            totalSteps += step;

            // A row counts as invalid when its ratio is below 0.2 or between 0.3 and 0.5
            // inclusive; more than 50 invalid rows gives null.
            if (stepcontent[i][1] > 0.5d) {
                // 大于0.5不计入无效次数
            } else if (stepcontent[i][1] >= 0.4) {
                tmpInvalidCount += 1;
            } else if (stepcontent[i][1] >= 0.3) {
                tmpInvalidCount += 1;
            } else if (stepcontent[i][1] >= 0.2) {
                // 0.2到0.3之间不计入无效次数
            } else {
                tmpInvalidCount += 1;
            }
            stepAverage.add(new double[]{totalSteps, cMoveStepAvg});
        }
        if (tmpInvalidCount > 50) {
            return null;
        }

        // The backward scan starts 12 rows before the end. It steps back while the row's moving
        // average is at most 5 and the per-row steps after that row are either 0, or at most 5 and
        // at most half the per-row rate before it.
        int idx = stepAverage.size() - 1 - 12;
        double realAvg = 0;
        double tmpAvg = totalSteps;
        int tmpIdx = 0;
        while (idx >= 0) {
            double[] last = stepAverage.get(idx);
            if (last[1] <= 5) {
                realAvg = (last[0] / idx);
                double lastAvg = ((tmpAvg - last[0]) / (stepAverage.size() - idx));
                if (lastAvg > 5) {
                    break;
                }
                if (lastAvg != 0 && !(realAvg / lastAvg >= 2)) {
                    break;
                }
                tmpIdx = idx;
                idx--;
            } else {
                break;
            }
        }
        // 遍历完所有节点时取最后一个满足条件的位置，中途退出时取退出处的位置
        if (idx < 0) {
            idx = tmpIdx;
        }
        // A stop is reported only when more than 24 rows follow the chosen row: 100 rows with row
        // 70 gives {350, 0, 1}. Fewer than 13 rows always gives null.
        if (stepAverage.size() - idx > 24) {
            int min = idx * 5;
            return new int[]{min, 0, 1};
        } else {
            return null;
        }
    }

    /**
     * Picks the last three-value node before the first one whose second value is under 180. Null
     * when the list is empty, the first node already qualifies, or none does. A split is returned
     * only when steps per row up to that node's row exceed twice the trailing rate, as {row * 5,
     * node distance}.
     */
    public static int[] findKmSplitNode(List<int[]> kmNodes, double[][] stepcontent) {
        if (kmNodes.size() == 0) {
            return null;
        }
        int i = 0;
        int[] tmp = null;
        while (i < kmNodes.size()) {
            int[] ints = kmNodes.get(i);
            int second = ints[1];
            if (second < 180) {
                if (i > 0) {
                    tmp = kmNodes.get(i - 1);
                    // The two-element nodes (21097 and 42195) carry no row index, so the node
                    // before them is used instead.
                    if (tmp.length < 3 && i > 1) {
                        tmp = kmNodes.get(i - 2);
                    }
                }
                break;
            }
            i++;
        }
        if (tmp != null) {
            double totalSteps = 0;
            List<Double> stepAverage = new ArrayList<>();
            // stepAverage holds the cumulative step total at each row.
            for (int i1 = 0; i1 < stepcontent.length; i1++) {
                double[] steps = stepcontent[i1];
                totalSteps += steps[0];
                stepAverage.add(totalSteps);
            }

            int length = stepAverage.size();
            int index = tmp[2];
            // Compares the rate up to the node row with the rate after it. Row 200 with 20000
            // steps, out of 300 rows and 21000 in total, gives 100 against 10, a ratio above 2, so
            // {1000, tmp[0]} is returned.
            double realAvg = (stepAverage.get(tmp[2]) / tmp[2]);
            double lastAvg = (stepAverage.get(stepAverage.size() - 1) - stepAverage
                    .get(tmp[2])) / (stepAverage.size() - tmp[2]);

            if (realAvg / lastAvg > 2) {
                return new int[]{tmp[2] * 5, tmp[0]};
            }
        }
        return null;
    }

    /**
     * Row i stands for i*5 metres, and column 2 is compared with the next threshold, starting at
     * 1000. At most one node is added per row: column 2 first reaching 1000 at row 210 gives
     * {1000, 1050, 210}, and front moves to 1050.
     */
    private static List<int[]> buildKmNodes(int[][] content) {
        List<int[]> mNodes = new ArrayList<>();
        int node = 1000;
        int front = 0;
        for (int i = 0; i < content.length; i++) {
            if (content[i][2] >= node) {
                int curMeter = i * 5;
                // After 21000 the next mark is 21097, stored as {21097, 500} without moving front,
                // after which the threshold jumps to 22000. The 42000 and 42195 marks work the
                // same way.
                if (node == 21000) {
                    mNodes.add(new int[]{node, curMeter - front, i});
                    node = 21097;
                    front = curMeter;
                } else if (node == 21097) {
                    mNodes.add(new int[]{node, ((1 * 500))});
                    node = 22000;
                } else if (node == 42000) {
                    mNodes.add(new int[]{node, curMeter - front, i});
                    node = 42195;
                    front = curMeter;
                } else if (node == 42195) {
                    mNodes.add(new int[]{node, 500});
                    node = 43000;
                } else {
                    mNodes.add(new int[]{node, curMeter - front, i});
                    node += 1000;
                    front = curMeter;
                }
            }
        }
        return mNodes;
    }

    /**
     * The class lock ensures construction happens once; the context passed on any later call is
     * ignored.
     */
    public static RunRecordManagerImpl getInstance(Context context) {
        synchronized (RunRecordManagerImpl.class) {
            if (instance == null) {
                synchronized (RunRecordManagerImpl.class) {
                    if (instance == null) {
                        instance = new RunRecordManagerImpl(context);
                    }
                }
            }
            return instance;
        }
    }

    private void initPaths(Context context) {
        StorageProvider provider = OfflineStoreManager.getStorageProvider();
        dataDir = provider.getInternalStorage().getDirPath("running");
        externalDataDir = provider.getExternalStorage().getDirPath("running");

        // Besides the native directories, RunGpsStore receives its run-info and raw-GPS
        // directories from internal storage.
        RunGpsStore.setFilePaths(provider.getInternalStorage().getDirPath("running_info"), provider.getInternalStorage().getDirPath("running_gps_raw"));
    }

    /**
     * A missing file, a parse failure or a null parse result all leave a fresh Info instead of
     * null.
     */
    private void loadRunInfo() {
        try {
            String runningInfoJson = RunGpsStore.readRunInfo();
            if (runningInfoJson != null) {
                runInfo = JSON.parseObject(runningInfoJson, RecordManager.Info.class);
            }
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
        }

        if (runInfo == null) {
            runInfo = new RecordManager.Info();
        }
    }

    public void initNative() {
        init(dataDir, externalDataDir);
    }

    @Override
    public boolean isRunning() {
        return getStatus() == RunRecordFacade.STATUS_RUNNING;
    }

    @Override
    public int getGoalSecond() {
        return runInfo.getGoalSecond();
    }

    @Override
    public int judgeAutoPause(int step) {
        return super.judgeAutoPause(step);
    }

    @Override
    public boolean isStarted() {
        // Any non-zero status counts as started, including the paused and stopped codes.
        return getStatus() != 0;
    }

    @Override
    public RecordManager.Info getRunInfo() {
        // Reloads from disk only if runInfo is null; the direct getters below read the field
        // without this check.
        if (runInfo == null) {
            loadRunInfo();
        }
        return runInfo;
    }

    @Override
    public int getCoupon() {
        return runInfo.getCoupon();
    }

    @Override
    public int getGoalMeter() {
        return runInfo.getGoalMeter();
    }

    @Override
    public void resetRecord() {
        // The native state is reset before the stored GPS files are cleared.
        super.reset();
        RunGpsStore.clear();
    }

    @Override
    public void onLocationChanged(int lat, int lng, double accuracy, int speed) {
        super.onLocationChanged(lat, lng, accuracy, speed);
    }

    @Override
    public int getTrackId() {
        return runInfo.getTrackId();
    }

    @Override
    public void pause(boolean autoPause) {
        super.pause(autoPause);
    }

    @Override
    public String getRunInfoJson() {
        return JSON.toJSONString(getRunInfo());
    }

    @Override
    public int[] getKmSplitNode() {
        // Runs only when index 0 has at least one point; errors in the split search are reported
        // and give null.
        if (getLatLngs(0).length > 0) {
            int[][] latLngs = getLatLngsFull();

            double[][] stepContent = getSteps();
            List<int[]> kmLatLngs = buildKmNodes(latLngs);
            try {
                return findKmSplitNode(kmLatLngs, stepContent);
            } catch (Exception e) {
                RxJavaPluginUtils.handleError(e);
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isStopped() {
        int status = getStatus();
        // Both the paused code (2) and the stopped code (3) count as stopped.
        return status == 2 || status == 3;
    }

    @Override
    public void start() {
        // Stored GPS data and run info are cleared before the native start, which receives a fresh
        // 32-character hex id made from a UUID without dashes.
        RunGpsStore.clearForNewRun();
        getRunInfo().reset();

        super.start(UUID.randomUUID().toString().replace("-", ""));
    }

    @Override
    public void stop(int second, int reason) {
        super.stop(second, reason);
    }

    @Override
    public void saveState() {
        // Runs persistState on a background executor, so callers return before the write has
        // happened.
        BackgroundExecutor.getInstance().execute(this::persistState);
    }

    @Override
    public void persistState() {
        // Writes the run info JSON and then the GPS store state, both on the calling thread.
        RunGpsStore.writeRunInfo(JSON.toJSONString(runInfo));
        RunGpsStore.saveState(this);
    }
}
