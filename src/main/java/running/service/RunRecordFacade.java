/*
 * Provides one app-wide entry point for a run in progress. Most methods read or write fields of
 * the RecordManager's run info, live metrics come from RunRecordManagerImpl, and audio, eggs,
 * heart rate and GPS signal go through RunningServiceManager.getInstance. Neither collaborator is
 * cached: each call looks it up again, so every method sees whichever instance currently exists.
 * init must run before getInstance, which returns null until then. At the end of a run,
 * finishAndSave reads the final RunInfo, repairs its timestamps, flattens it into a RunRecord with
 * JSON text fields, logs the inputs and flushes the file log.
 */
package running.service;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import co.evterix.app.aidl.RunInfo;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.jni.RecordManager;
import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.record.bean.LockRunEgg;
import co.evterix.record.bean.RunEgg;

import com.alibaba.fastjson.JSON;
import com.example.imin.record.RunInfoMapper;

import app.net.http.HttpConfig;
import app.core.base.middleware.provider.ui.SafeStatusProvider;
import app.util2.FileLogger;
import app.util2.Logger;
import app.util2.PreferenceStore;
import app.util2.ServerConfig;
import app.util2.TimeFormatter2;
import app.core.track.record.ChallengeRecorder;

import java.util.List;

/**
 * Implements SafeStatusProvider by forwarding heart rate, pace, speed, altitude, seconds, outdoor
 * mode, startRunning and getRunTimeText to the two collaborators.
 */
public class RunRecordFacade implements SafeStatusProvider {

    /**
     * Set only by init; a second init replaces it together with its ChallengeRecorder.
     */
    private static RunRecordFacade instance;
    /**
     * Status codes compared with getStatus; the manager treats 0 as not started and treats both 2
     * and 3 as stopped.
     */
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_STOPPED = 3;
    private Context context;
    private ChallengeRecorder recorder;

    public RunRecordFacade(Context context) {
        // Only the application context is kept, so the facade never holds on to an Activity.
        this.context = context.getApplicationContext();
        // Holds the last challenge run number, which the four challenge callbacks compare against
        // to avoid repeating a celebration.
        this.recorder = new ChallengeRecorder();
    }

    /**
     * 将RunInfo转换为RunRecord
     */
    private RunRecord toRunRecord(RunInfo runInfo) {
        //filter invalid start time,important
        if (runInfo.getStarttime() > System.currentTimeMillis() / 1000 || Math.abs(runInfo.getEndtime() - System.currentTimeMillis() / 1000) > 60000) {
            // All times here are in seconds. When the start lies in the future, or the end is more
            // than 60000 s from the device clock, the end is pinned to now and the start is
            // rebuilt from the duration: with now 1,000,000 and second 1800 the run becomes
            // 998,200 to 1,000,000.
            runInfo.setEndtime(System.currentTimeMillis() / 1000);
            runInfo.setStarttime(runInfo.getEndtime() - runInfo.getSecond());
        }

        // A second clock source, separate from System.currentTimeMillis, used as the fallback
        // check below.
        long currentSecond = TimeFormatter2.getCurrentTimeMillis() / 1000;
        // An end more than 7200 s behind the server time is moved to the server time. Failing
        // that, an end more than 7200 s behind TimeFormatter2's clock is moved to that clock. In
        // both cases the start is recomputed, so end minus start still equals second.
        if (runInfo.getEndtime() < HttpConfig.getServerTime() - 7200) {
            runInfo.setEndtime(HttpConfig.getServerTime());
            runInfo.setStarttime(runInfo.getEndtime() - runInfo.getSecond());
        } else if (runInfo.getEndtime() < currentSecond - 7200) {
            runInfo.setEndtime(currentSecond);
            runInfo.setStarttime(runInfo.getEndtime() - runInfo.getSecond());
        }

        // A start still more than a day (86400 s) away from the device clock is rebuilt from the
        // possibly adjusted end; the end itself is left unchanged.
        if (Math.abs(System.currentTimeMillis() / 1000 - runInfo.getStarttime()) > 86400) {
            runInfo.setStarttime(runInfo.getEndtime() - runInfo.getSecond());
        }

        RunRecord runRecord = new RunRecord();
        runRecord.setFid(runInfo.getFid());
        runRecord.setSecond(runInfo.getSecond());
        runRecord.setMeter(runInfo.getMeter());
        runRecord.setDaka(runInfo.getDaka());
        runRecord.setCity(runInfo.getCity());
        runRecord.setProvince(runInfo.getProvince());
        runRecord.setRunid(runInfo.getRunid());
        runRecord.setSource(runInfo.getSource());
        runRecord.setSampleinterval(runInfo.getSampleinterval());
        runRecord.setRunType(runInfo.getType());
        runRecord.setLasttime(runInfo.getEndtime());
        runRecord.setStarttime(runInfo.getStarttime());
        runRecord.setHeartratesource(runInfo.getHeartratesource());
        runRecord.setIs_fraud(runInfo.getFraud());
        runRecord.setIs_private(runInfo.getPrivateX());
        runRecord.setTotalsteps(runInfo.getTotalsteps());
        // List-valued fields are stored as their fastjson text rather than as objects.
        runRecord.setStepremark(JSON.toJSONString(runInfo.getStepremark()));
        runRecord.setPause(JSON.toJSONString(runInfo.getPause()));
        runRecord.setHeartRate(JSON.toJSONString(runInfo.getHeartrate()));
        runRecord.setAltitude(JSON.toJSONString(runInfo.getAltitude()));
        runRecord.setTimeDistance(JSON.toJSONString(runInfo.getTimeDistance()));
        runRecord.setMarathonId(runInfo.getMarathonId());
        runRecord.setEggMode(runInfo.isEggMode());
        // The unlocked egg is copied only in egg mode; setEggMode resets it to an empty string
        // whenever the mode is configured.
        if (runInfo.isEggMode()) {
            runRecord.setTreasure(runInfo.getUnlockEgg());
        }
        // An empty list stores an empty string. Otherwise the three replacements, applied in
        // order, flatten the pairs: [[1000,300],[2000,310]] becomes [1000,300]-[2000,310].
        if (runInfo.getNode().size() == 0) {
            runRecord.setKilonNodeTime("");
        } else {
            runRecord.setKilonNodeTime(JSON.toJSONString(runInfo.getNode()).replace("],[", "]-[").replace("[[", "[").replace("]]", "]"));
        }
        // Content uses the same dash-joined format as the nodes, and also stores an empty string
        // when the list is empty.
        if (runInfo.getContent().size() == 0) {
            runRecord.setContent("");
        } else {
            runRecord.setContent(JSON.toJSONString(runInfo.getContent()).replace("],[", "]-[").replace("[[", "[").replace("]]", "]"));
        }

        // Steps are written by hand so that the first value of each pair prints as an integer:
        // {12.0, 0.5} and {10.0, 0.8} give [[12,0.5],[10,0.8]].
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        for (float[] mContent : runInfo.getStepcontent()) {
            builder.append('[');
            builder.append((int) mContent[0]);
            builder.append(',');
            builder.append(mContent[1]);
            builder.append("],");
        }
        // 去掉末尾多余的逗号
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // With no rows only the opening bracket was present, so nothing is deleted and the result
        // is [].
        builder.append(']');
        runRecord.setStepcontent(builder.toString());
        // The shoe id is read from preferences under the key "user shoe id" and defaults to 0.
        runRecord.setUserShoeId(PreferenceStore.getInstance().getInt("user shoe id", 0));
        return runRecord;
    }

    /**
     * Must be called before getInstance; the facade keeps only the application context of the one
     * given.
     */
    public static void init(Context context) {
        instance = new RunRecordFacade(context.getApplicationContext());
    }

    public static RunRecordFacade getInstance() {
        return instance;
    }


    public int[][] getPauses() {
        return getRecordManager().getPauses();
    }

    public void setTurnSpeed(String turnSpeed) {
        getRecordManager().getRunInfo().setTurnSpeed(turnSpeed);

    }

    /**
     * Each call goes through RunRecordManagerImpl.getInstance, which constructs the manager on
     * first use; only the context passed on that first call is used.
     */
    public RecordManager getRecordManager() {
        return RunRecordManagerImpl.getInstance(context);
    }


    public void setUserInfo(int gender, int bodyHeight, int bodyWeight) {
        getRecordManager().setUserInfo(gender, bodyHeight, bodyWeight);
    }

    /**
     * 完成跑步，生成跑步记录并输出跑步日志
     */
    public RunRecord finishAndSave() {
        RunRecord runRecord = null;
        try {
            // The final data is read afresh through RunInfoMapper, not from
            // getRecordManager().getRunInfo().
            RunInfo runInfo = new RunInfoMapper(context).getRunInfo();
            // Each step row's first value must lie in 0..50. The first row outside that range
            // reports one error and ends the scan, but the record is still built.
            for (float[] ss : runInfo.getStepcontent()) {
                if (ss[0] < 0 || ss[0] > 50) {
                    RxJavaPluginUtils.handleError(new Throwable("记录出现严重错误"));
                    break;
                }
            }

            runRecord = toRunRecord(runInfo);

            // The anti-cheat percentage, the settings JSON, both raw GPS tracks and the final
            // record are logged, then flushed to file.
            Logger.log("\n跑步设置作弊比例", getRecordManager().getCheatPercent() + "%");
            Logger.log("跑步设置", getRecordManager().getRunInfoJson());
            Logger.log("跑步原始GPS数据", RunGpsStore.getRawGpsData());
            Logger.log("跑步原始GPS数据-高德", RunGpsStore.getRawAmapGpsData());
            Logger.log("\n完成跑步\n", JSON.toJSONString(runRecord) + "\n");

            FileLogger.getInstance().flushToFile();
        } catch (Exception e) {
            // Any exception is reported with a generic message. The method then returns null if
            // the failure came before toRunRecord finished, or the built record if it came during
            // logging.
            RxJavaPluginUtils.handleError(new Throwable("完成跑步出错"));
        }

        return runRecord;
    }

    /**
     * @param name          语音名称，比如：纯文字语音。
     * @param voiceFilePath 语音文件路径
     * @param isMemberVoice 是否会员语音标志
     * @param vpackId       语音包ID
     */
    public void setVoice(String name, String voiceFilePath, int isMemberVoice, int vpackId) {
        // All four voice fields are stored in run info; only the file path is also handed to the
        // audio controller.
        getRecordManager().getRunInfo().setVoiceName(name);
        getRecordManager().getRunInfo().setVoiceFilePath(voiceFilePath);
        getRecordManager().getRunInfo().setIsMemberVoice(isMemberVoice);
        getRecordManager().getRunInfo().setVpackId(vpackId);
        getAudioController().setVoiceFilePath(voiceFilePath);
    }

    /**
     * Returns the run number last stored by recordChallengeRun.
     */
    public int getChallengeCount() {
        return recorder.getRunNum();
    }

    public void setVoiceFrequencyMeter(int cycleMeter) {
        getRecordManager().getRunInfo().setVoiceFrequencyMeter(cycleMeter);
    }

    public void sendLocation(float[] location) {
        getAudioController().setEggLocation(location);
    }

    public void stopAudio() {
        getAudioController().startRunning();
    }

    public app.voice.broadcast.RunVoicePrompter getVoicePlayer() {
        return getAudioController().getVoicePlayer();
    }

    /**
     * Every audio-related method reaches the controller through this lookup, always with the
     * application context.
     */
    public RunningServiceManager getAudioController() {
        return RunningServiceManager.getInstance(context);
    }

    /**
     * 设置结束跑步的条件
     *
     * @param stopAtMeter  结束时的距离
     * @param stopAtSecond 结束时的时长
     */
    public void setStopAt(int stopAtMeter, int stopAtSecond) {
        // Forwards both limits to the controller's stopRunning; a 0 for either is passed through
        // unchanged.
        getAudioController().stopRunning(stopAtMeter, stopAtSecond);
    }

    public int getStatus() {
        return getRecordManager().getStatus();
    }

    public long getTargetEggId() {
        return getRecordManager().getRunInfo().getTargetEggId();
    }

    public void releaseContext(Context context) {

    }

    public double[] getTargetLocation() {
        // A target exists unless both latitude and longitude are 0 (none set). Otherwise null.
        if (getRecordManager().getRunInfo().getTargetLatitude() != 0 || getRecordManager().getRunInfo().getTargetLongitude() != 0) {
            return new double[]{getRecordManager().getRunInfo().getTargetLatitude(), getRecordManager().getRunInfo().getTargetLongitude()};
        }
        return null;
    }


    /**
     * 获取总步数
     */
    public int getTotalSteps() {
        // Any exception from the manager is reported and reads as 0 steps.
        try {
            return getRecordManager().getTotalSteps();
        } catch (Exception e) {
            RxJavaPluginUtils.handleError(e);
            return 0;
        }

    }

    public int getTrackId() {
        return getRecordManager().getRunInfo().getTrackId();
    }

    public String getTrackName() {
        return getRecordManager().getRunInfo().getTrackName();
    }

    public String getTurnSpeed() {
        return getRecordManager().getRunInfo().getTurnSpeed();
    }


    public List<LockRunEgg> getLockEggs() {
        return getAudioController().getLockRunEggs();
    }

    public int getVpackId() {
        return getRecordManager().getRunInfo().getVpackId();
    }

    public int getVoiceState() {
        return getAudioController().getGpsSignalStrength();
    }


    public boolean hasGoal() {
        // Only the distance and time goals count, so a goal set through setGoalDaka alone leaves
        // this false.
        return getGoalMeter() != 0 || getGoalSecond() != 0;
    }

    public boolean isMetronomeOpen() {
        return getRecordManager().getRunInfo().isMetronomeOpen();
    }

    public boolean isRunning() {
        return getRecordManager().isRunning();
    }

    public boolean isStarted() {
        return getRecordManager().isStarted();
    }

    public boolean isVoicePlaying() {
        return getAudioController().isEggActive();
    }

    /**
     * 在后台线程中预先创建音频控制器
     */
    public void preloadAudio() {
        // Calls getAudioController on a new thread so the controller is constructed off the
        // caller's thread; failures are reported, not thrown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getAudioController();
                } catch (Exception e) {
                    RxJavaPluginUtils.handleError(e);
                }

            }
        }).start();
    }

    public void setPrepareStop(boolean prepareStop) {
        getAudioController().pauseRunning(prepareStop, false);
    }

    public void onRepeatChallengeFinished(int runNum) {
        // The run number guards against repeats. If the recorder already holds 4, a call with 4
        // does nothing; a call with 5 is recorded, plays sound 1064 and shows the toast.
        if (getChallengeCount() != runNum) {
            recordChallengeRun(runNum);
            RunRecordFacade.getInstance().playSound(1064);
            Toast.makeText(context, "恭喜你，再一次完成了跑道挑战。", Toast.LENGTH_LONG).show();
        }
    }

    public void onFirstChallengeFinished(int runNum) {
        // Uses the same repeat guard as onRepeatChallengeFinished, with its own sound and message.
        if (getChallengeCount() != runNum) {
            recordChallengeRun(runNum);
            RunRecordFacade.getInstance().playSound(1063);
            Toast.makeText(context, "恭喜你，首次完成了跑道挑战。", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getHeartRate() {
        return getAudioController().getHeartRate();
    }

    public void playSound(int soundId) {
        getAudioController().playVoiceSound(soundId);
    }

    @Override
    public int startRunning(Activity activity) {
        // Binds audio to the activity first, then reports the distance covered so far.
        bindAudioToActivity(activity);
        return getMeter();
    }

    public void onSurpassSelf(int runNum) {
        // Celebrates only when the run number differs from the one already recorded, then records
        // it.
        if (getChallengeCount() != runNum) {
            recordChallengeRun(runNum);
            RunRecordFacade.getInstance().playSound(1062);
            Toast.makeText(context, "恭喜你，再次超越了自己，成为本条跑道最快的人。",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public String getRunTimeText() {
        // Returns the heart-rate device name stored in run info.
        return getRecordManager().getRunInfo().getHeartRateDeviceName();
    }


    public void onFastestRunFinished(int runNum) {
        // Follows the same guard, record, sound and toast sequence as the other challenge
        // callbacks.
        if (getChallengeCount() != runNum) {
            recordChallengeRun(runNum);
            RunRecordFacade.getInstance().playSound(1061);
            Toast.makeText(context, "祝贺你，你是这条跑道最快的人。", Toast.LENGTH_LONG).show();
        }
    }

    public int[] getRunNodes() {
        return getRecordManager().getKmSplitNode();
    }

    public void setVoiceType(int voiceType) {
        getAudioController().setVoiceType(voiceType);
    }

    public void bindAudioToActivity(Activity activity) {
        // The controller is obtained with the activity's context only when a run has started;
        // otherwise nothing happens.
        if (getRecordManager().isStarted()) {
            RunningServiceManager.getInstance(activity);
        }
    }

    public void resetRun() {
        getRecordManager().resetRecord();
    }

    public void clearGoals() {
        // Zeroes all three goals, so hasGoal becomes false afterwards.
        getRecordManager().getRunInfo().setGoalMeter(0);
        getRecordManager().getRunInfo().setGoalDaka(0);
        getRecordManager().getRunInfo().setGoalSecond(0);
    }

    public void releaseAudio() {
        getAudioController().resumeRunning();
    }

    public void initAudioIfIdle(Context context) {
        // When no run has started, the controller instance is destroyed; during a run it is kept.
        if (!isStarted()) {
            RunningServiceManager.destroyInstance(context);
        }
    }

    public void saveState() {
        // Delegates to the manager, which only schedules the write on a background executor.
        getRecordManager().saveState();
    }

    @Override
    public int getCurrentPace() {
        return getRecordManager().getCurrentPace();
    }

    @Override
    public float getCurrentSpeed() {
        return getRecordManager().getCurrentSpeed();
    }

    @Override
    public int getMaxCurrentPace() {
        return getRecordManager().getMaxCurrentPace();
    }

    @Override
    public float getRealTimeAltitude() {
        return getRecordManager().getRealTimeAltitude();
    }

    @Override
    public int getSecond() {
        return getRecordManager().getSecond();
    }

    public List<RunEgg> getEggs() {
        return getAudioController().getRunEggs();
    }

    public void setAutoPause(boolean isAutoPause) {
        Logger.log("setAutoPause", isAutoPause);
        getRecordManager().getRunInfo().setAutoPause(isAutoPause);
    }

    public double getAltitude() {
        return getRecordManager().getRealTimeAltitude();
    }

    public void setCallback(String callback) {
        getRecordManager().getRunInfo().setCallback(callback);
    }


    @Override
    public boolean isOutDoorMode() {
        return getRecordManager().isOutDoorMode();
    }

    public String getCallback() {
        return getRecordManager().getRunInfo().getCallback();
    }

    public void setCoupon(int coupon) {
        getRecordManager().getRunInfo().setCoupon(coupon);
    }

    public int getCoupon() {
        return getRecordManager().getRunInfo().getCoupon();
    }

    public void setDebugAutoRun(boolean autoRun) {
        // Test mode first follows autoRun. In debug builds it is then overwritten by the
        // close-anti-cheating setting, so autoRun true with that setting off leaves test mode off.
        getRecordManager().getRunInfo().setDebugAutoRun(autoRun);
        getRecordManager().setTestMode(autoRun);
        if (ServerConfig.getInstance().isDebug()) {
            getRecordManager().setTestMode(ServerConfig.getInstance().isCloseAntiCheating());
        }
    }

    public int getGoalDaka() {
        return getRecordManager().getRunInfo().getGoalDaka();
    }

    /**
     * 设置目标卡路里,清除其他目标
     */
    public void setGoalDaka(int goal) {
        getRecordManager().getRunInfo().setGoalMeter(0);
        getRecordManager().getRunInfo().setGoalDaka(goal);
        getRecordManager().getRunInfo().setGoalSecond(0);
    }

    public int getGoalMeter() {
        return getRecordManager().getRunInfo().getGoalMeter();
    }

    /**
     * 设置目标路程,清除其他运动目标（卡路里，时间）
     *
     * @param goal 单位/米
     */
    public void setGoalMeter(int goal) {
        getRecordManager().getRunInfo().setGoalMeter(goal);
        getRecordManager().getRunInfo().setGoalDaka(0);
        getRecordManager().getRunInfo().setGoalSecond(0);
    }

    public int getGoalSecond() {
        // Read through the manager, which returns the goal second held in run info.
        return getRecordManager().getGoalSecond();
    }

    /**
     * 设置目标路程&时长
     *
     * @param goalDistance 目标路程
     * @param goalSecond   目标时长
     */
    public void setGoalMeterAndSecond(int goalDistance, int goalSecond) {
        // Unlike the single-goal setters, this leaves the Daka goal as it was.
        getRecordManager().getRunInfo().setGoalMeter(goalDistance);
        getRecordManager().getRunInfo().setGoalSecond(goalSecond);
    }

    /**
     * 设置目标时间,清除其他目标
     */
    public void setGoalSecond(int goal) {
        getRecordManager().getRunInfo().setGoalMeter(0);
        getRecordManager().getRunInfo().setGoalDaka(0);
        getRecordManager().getRunInfo().setGoalSecond(goal);
    }

    public long getMemberVoiceFlag() {
        return getRecordManager().getRunInfo().getIsMemberVoice();
    }

    /**
     * 设置心率设备
     *
     * @param name    设备名称
     * @param address 设备地址
     */
    public void setHeartRateDevice(String name, String address) {
        // The device name and address are stored in run info before the heart-rate monitor is
        // started.
        getRecordManager().getRunInfo().setHeartRateDeviceName(name);
        getRecordManager().getRunInfo().setHeartRateDeviceAddress(address);
        getAudioController().startHeartRateMonitor();
    }

    public double[] getVoiceLocation() {
        return getAudioController().getLastLocation();
    }

    public void setMarathonApplyMeter(int applyMeter) {
        getRecordManager().getRunInfo().setMarathonApplyMeter(applyMeter);
    }

    public int[][] getLatLngs(int index) {
        return getRecordManager().getLatLngs(index);
    }

    public void setMarathonId(long marathonId) {
        getRecordManager().getRunInfo().setMarathonId(marathonId);
    }

    public int getMarathonApplyMeter() {
        return getRecordManager().getRunInfo().getMarathonApplyMeter();
    }

    public void setMarathonTrackId(long marathonTrackId) {
        getRecordManager().getRunInfo().setMarathonTrackId(marathonTrackId);
    }

    public long getMarathonId() {
        return getRecordManager().getRunInfo().getMarathonId();
    }

    /**
     * 设置节拍器
     *
     * @param open     是否开启
     * @param step     步频
     * @param interval 节奏
     */
    public void setMetronome(boolean open, int step, int interval) {
        getRecordManager().getRunInfo().setMetronomeOpen(open);
        getRecordManager().getRunInfo().setMetronomeValue(step);
        getRecordManager().getRunInfo().setMetronomeInterval(interval);

        // saveState only schedules the write, so startController may run before the state has
        // reached disk.
        getRecordManager().saveState();
        getAudioController().startController();
    }

    public long getMarathonTrackId() {
        return getRecordManager().getRunInfo().getMarathonTrackId();
    }

    public void setOpenLockScreen(boolean openLockScreen) {
        getRecordManager().getRunInfo().setOpenLockScreen(openLockScreen);
    }

    public float getMaxSpeed() {
        return getRecordManager().getMaxCurrentSpeed();
    }

    public void setOutDoorMode(boolean outDoorMode) {
        getRecordManager().setOutDoorMode(outDoorMode);
    }

    public int getMeter() {
        return getRecordManager().getMeter();
    }

    /**
     * 设置彩蛋模式及目标彩蛋
     */
    public void setEggMode(boolean isEggMode, long targetEggId, double targetLatitude, double targetLongitude) {
        // Setting the mode also clears the unlocked egg, so toRunRecord starts with no treasure
        // for the new target.
        getRecordManager().getRunInfo().setEggMode(isEggMode);
        getRecordManager().getRunInfo().setTargetEggId(targetEggId);
        getRecordManager().getRunInfo().setTargetLatitude(targetLatitude);
        getRecordManager().getRunInfo().setTargetLongitude(targetLongitude);
        getRecordManager().getRunInfo().setUnlockEgg("");
    }

    public int getMetronomeValue() {
        return getRecordManager().getRunInfo().getMetronomeValue();
    }

    /**
     * 记录挑战的次数
     */
    public void recordChallengeRun(int runNum) {
        // Overwrites the stored number; the challenge callbacks compare it against their runNum
        // argument before celebrating.
        recorder.setRunNum(runNum);
    }

    public List<RunEgg> getUnlockedEggs() {
        return getAudioController().getPendingRunEggs();
    }

    public void setTrackId(int trackId) {
        getRecordManager().getRunInfo().setTrackId(trackId);
    }

    public int getTimeAdjustment() {
        // Only negative adjustments are reported, as their magnitude: -15 gives 15, while 0 or 8
        // give 0.
        int adjustment = getRecordManager().computingTimeAction();
        if (adjustment < 0) {
            return -adjustment;
        }
        return 0;
    }

    public void setTrackName(String trackName) {
        getRecordManager().getRunInfo().setTrackName(trackName);
    }
}
