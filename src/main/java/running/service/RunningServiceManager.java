/*
 * Holds one process-wide manager that builds the run's trackers (steps, location, heart rate,
 * events, voice, session, eggs, geofence) around a shared RecordManager and drives them from timer
 * callbacks. Each periodic tick pulls sensor and location readings into the record manager, checks
 * eggs and geofence on the newest point, flushes session data and, while running, reports progress
 * to voice and live services. startRunning, pauseRunning and resumeRunning change the record
 * state, then reset buffers, save state and broadcast the status through refreshState. release and
 * destroyInstance leave the trackers in place while a run is started.
 */
package running.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.content.ContextCompat;

import app.core.LoginUserHolder;
import app.util2.BackgroundExecutor;
import app.running.support.ErrorLogger;
import app.util2.AppContext;
import app.util2.DateFormatter;
import app.util2.NetworkUtils;
import app.util2.PreferenceStore;
import app.util2.SystemUtils;
import app.voice.broadcast.EggDetector;
import app.voice.broadcast.EventMonitor;
import app.voice.broadcast.EventMonitor.RunningTimerListener;
import app.voice.broadcast.GeofenceDetector;
import app.voice.broadcast.HeartRateTracker;
import app.voice.broadcast.LocationTracker;
import app.voice.broadcast.RunEggManager;
import app.voice.broadcast.RunVoicePrompter;
import app.voice.broadcast.SessionController;
import app.voice.broadcast.StepSensorTracker;
import app.voice.broadcast.StepSensorTracker.ServiceCallback;
import app.core2.VoicePlayer;

import co.evterix.app.eventbus.OnTimer1sActionEvent;
import co.evterix.app.eventbus.RunningStatusChangeEvent;
import co.evterix.app.eventbus.RunningUpdateNotifyEvent;
import co.evterix.app.eventbus.UnlockRunEggEvent;
import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.service.NewRunningService;
import co.evterix.app.running.service.ServiceUtils;
import co.evterix.app.util.analytics.AnalyticsUtil;
import co.evterix.record.bean.LockRunEgg;
import co.evterix.record.bean.RunEgg;

import com.amap.api.location.AMapLocation;
import com.grouter.GComponentCenter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于管理服务与回调事件
 */
public class RunningServiceManager implements RunningTimerListener, ServiceCallback {
    public static final String TAG = "跑步服务";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    public static volatile RunningServiceManager instance;
    private Context appContext;

    private StepSensorTracker stepSensor;
    private LocationTracker locationTracker;
    private EventMonitor eventMonitor;
    private HeartRateTracker heartRateTracker;
    private RunVoicePrompter voicePlayer;
    private SessionController sessionController;
    private RunEggManager runEggManager;
    private EggDetector eggDetector;
    private GeofenceDetector geofenceDetector;

    private RecordManager recordManager;

    /**
     * Only the first caller's context is used; once the instance exists, later context arguments
     * are ignored.
     */
    public static RunningServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RunningServiceManager.class) {
                if (instance == null) {
                    instance = new RunningServiceManager(context);
                }
            }
        }
        return instance;
    }

    private RunningServiceManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to a
        // caller's Activity.
        this.appContext = context.getApplicationContext();

        this.recordManager = RunRecordManagerImpl.getInstance(context);
        // The step sensor and event monitor get this manager as their callback, so they report
        // back through onAutoPause, onAutoResume, onTimer and onSecondTimer.
        this.stepSensor = new StepSensorTracker(context, getRecordManager(), this);
        this.locationTracker = new LocationTracker(context, getRecordManager());
        this.eventMonitor = new EventMonitor(context, getRecordManager(), this);
        this.heartRateTracker = new HeartRateTracker(context, getRecordManager());
        this.voicePlayer = new RunVoicePrompter(context, getRecordManager());
        this.sessionController = new SessionController(context, getRecordManager());
        this.runEggManager = new RunEggManager(context, getRecordManager());
        this.eggDetector = new EggDetector(context, getRecordManager());
        this.geofenceDetector = new GeofenceDetector(context, getRecordManager());


        //重启服务
        if (getRecordManager().isStarted()) {
            ServiceUtils.startRunningService(context);
            stepSensor.onResume();
        }

        // 重启服务时，按室内/室外模式恢复定位
        if (getRecordManager().isStarted()) {
            // The second argument is true for indoor mode, matching the mode the record manager
            // saved.
            locationTracker.startLocation(context, !getRecordManager().isOutDoorMode());
        }
        
        ErrorLogger.record("跑步服务被创建");
        GComponentCenter.MatchLiveServiceImpl().init(context);
    }

    private Context getContext() {
        return appContext;
    }

    /**
     * The service stop runs whether or not an instance existed. Unless a run is still started, the
     * instance is cleared so the next getInstance builds a fresh one.
     */
    public static void destroyInstance(Context context) {
        if (instance != null) {
            instance.release();
            // release stops the voice, whose RunController may already have ended and cleared it.
            if (instance != null && !instance.getRecordManager().isStarted()) {
                instance = null;
            }
        }
        ServiceUtils.stopRunningService(context);
    }

    // 停止所有监听器
    public void release() {
        //如果正在跑步中 禁止销毁跑步服务
        if (getRecordManager().isStarted()) return;

        // The listeners are released first, then any buffered location records are written out.
        eventMonitor.release();
        locationTracker.release();
        stepSensor.release();
        heartRateTracker.release();
        voicePlayer.release();
        eggDetector.release();
        geofenceDetector.release();
        LocationLogger.flushLogs();
        ErrorLogger.log("跑步服务", "跑步服务被销毁");
    }



    // 系统时间倒计时5秒回调
    @Override
    public void onTimer(long on5sTimer) {
        // Runs on every tick before any other work.
        ServiceUtils.keepAlive();

        updateSensors();

        heartRateTracker.onTimer(on5sTimer);

        // Posts on even ticks only: 0, 2, 4 and so on.
        if (on5sTimer % 2 == 0) {
            EventBus.getDefault().post(
                    new RunningUpdateNotifyEvent(on5sTimer));
        }

        // Runs when the tick leaves remainder 5 mod 12, that is on ticks 5, 17, 29 and so on,
        // saving state and persisting the logger text.
        if (on5sTimer % 12 == 5) {
            getRecordManager().saveState();
            PreferenceStore.saveRunningLog(getRecordManager().getLoggerString());
        }

        // Ticks 8, 68, 128 and so on. The status report queries many system services, so it runs
        // on the background executor instead of the timer thread.
        if (on5sTimer % 60 == 8) {// 每60次5秒回调执行一次
            BackgroundExecutor.getInstance().execute(() -> logRunningStatus(on5sTimer));
        }
    }

    /**
     * 更新传感器数据
     */
    private void updateSensors() {
        // 更新传感器信息
        getRecordManager().onHeartRateChanged(heartRateTracker
                                                      .getHeartRate());
        getRecordManager().setSystemStepCount(stepSensor.getSystemStepCount());

        // 气压
        if (stepSensor.getBarometer() != 0) {
            getRecordManager().onBarometerChanged(stepSensor
                                                          .getBarometer());
        }

        int systemStepLength = stepSensor.getSystemParameter();
        if (systemStepLength != 0) {
            getRecordManager().setSystemParameter(stepSensor.getSystemParameter());
        }

        // 发送定位点给记录层
        List<int[]> locationPoints = locationTracker.getLocationPoints();
        // Points are forwarded only in outdoor mode. Each int[] carries latitude and longitude in
        // micro-degrees plus a third value, passed on unchanged.
        if (locationPoints.size() > 0 && getRecordManager().isOutDoorMode()) {
            // 发送GPS点
            for (int[] location : locationPoints) {
                getRecordManager().onLocationChanged(location[0],
                                                     location[1], location[2], 0);
            }
            //框出彩蛋
            checkEggUnlock(locationPoints.get(locationPoints.size() - 1));
            //彩蛋语音播报
            playEggVoice(locationPoints.get(locationPoints.size() - 1));
            //存在警戒
            playGeofenceVoice(locationPoints.get(locationPoints.size() - 1));
        }

        getRecordManager().onDetectorChanged(stepSensor.getDetectorData());

        // When do5sTimerAction returns 0, the points are kept and sent again next tick, and a
        // started run counts one more add-dot error. Otherwise the points are cleared.
        if ((getRecordManager().do5sTimerAction() == 0)) {
            if (getRecordManager().isStarted()) {// 开启了，还是0，才记录
                getRecordInfo().setAddDotError(getRecordInfo().getAddDotError() + 1);
            }
        } else {
            locationTracker.clearLocationPoints();
        }

        // Reset after the readings above have been consumed, so each tick reports fresh sensor
        // data.
        stepSensor.resetSensorData();

        // 写数据
        flushSensorData();

        // 没在跑步时，不播报语音与发广播给直播。
        if (!getRecordManager().isRunning()) {
            return;
        }

        // Progress goes to the voice prompter and the live service together, both from the same
        // meter and second values.
        int meter = getRecordManager().getMeter();
        int second = getRecordManager().getSecond();
        voicePlayer.onProgressUpdate(meter, second);
        GComponentCenter.MatchLiveServiceImpl().onRunningUpdate(meter, second, locationTracker.getLocation());
    }

    private void logRunningStatus(long on5sTimer) {
        // Lowers the executor thread's priority before building the long diagnostic report.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        //记录跑步信息
        ErrorLogger.record("跑步服务是否正常运行:" + NewRunningService.isRunning +
                "\n剩余电量::" + AnalyticsUtil.getElectricity() +
                "\n5秒打点器:" + on5sTimer +
                "\n距离:" + getRecordManager().getMeter() + "m" + "\n耗时:" + getRecordManager()
                .getSecond() + "秒" + "\n总步数:" +
                getRecordManager().getTotalSteps() +
                "\n选择计步器:" + getRecordManager().getRunInfo().getLastUseStepCounter() +
                "\n系统步数：" + stepSensor.getSystemStepCount() +
                "\n系统计步器：" + getRecordInfo().getStatisticsPedometerSystemCount() +
                "\n咕咚计步器：" + getRecordInfo().getStatisticsPedometerCodoonCount() +
                "\n星跑计步器：" + getRecordInfo().getStatisticsPedometerPriradexCount() +
                "\n是否打开了定位服务：" + SystemUtils.isGpsEnabled() +
                "\n最后定位时间：" + DateFormatter.formatTime(locationTracker.getLastLocationTime()) +
                "\n最后定位信息：" + locationTracker.getLastLocationInfo() +
                "\nGPS信号强弱：" + getGpsSignalStrength() +
                "\n有没有定位权限：" + (ContextCompat.checkSelfPermission(AppContext
                                                                               .getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                .PERMISSION_GRANTED) +
                "\n网络是否可用：" + NetworkUtils.isNetworkAvailable(AppContext.getContext()) +
                "\n作弊次数：" + getRecordManager().getCheatCount() +
                "\n星跑id：" + LoginUserHolder.getInstance().getUid() +
                "\n是否是室外模式：" + getRecordManager().isOutDoorMode() +
                "\n已加入电池省电优化名单：" + SystemUtils.isIgnoringBatteryOptimization() +
                "\n是否允许通知：" + SystemUtils.isNotificationsEnabled(AppContext.getContext()) + "\n");

    }

    /**
     * 播放彩蛋触发的提示音
     */
    private void playEggVoice(int[] location) {
        // Micro-degrees are divided by 1e6 as floats, so 31230456 becomes about 31.230456. A
        // result of 1 or 2 plays one of two sounds; any other result plays nothing.
        int voice = eggDetector.checkArea((float) location[0] / 1000000, (float) location[1] / 1000000);
        if (voice == 1) {//进入彩蛋区域
            VoicePlayer.getInstance(getContext(),recordManager.getRunInfo()
                .getVoiceFilePath()).play(1070);
        } else if (voice == 2) {//beyond的时候
            VoicePlayer.getInstance(getContext(),
                                  recordManager.getRunInfo().getVoiceFilePath()).play(1072);
        }
    }

    /**
     * 判断彩蛋
     */
    private void checkEggUnlock(int[] location) {
        // The unlock check itself runs on the background executor. This try only catches errors
        // from scheduling it, not errors thrown inside run.
        try {
            if (this.getRecordManager().isStarted() && this.getRecordManager().getRunInfo().isEggMode()) {
                BackgroundExecutor.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (runEggManager == null
                                || location == null || location.length < 2) {
                            return;
                        }

                        // On unlock it logs the coordinates, posts UnlockRunEggEvent and sets the
                        // UnlockRunEggReminder preference to true.
                        if (runEggManager
                                .checkUnlock(new float[]{
                                        (float) location[0] / 1000000, (float) location[1] / 1000000})) {
                            ErrorLogger.record("播放彩蛋获取的提示音" + (float) location[0] / 1000000
                                                  + " location2=" + ((float) location[1] /
                                    1000000));
                            EventBus.getDefault().post(
                                new UnlockRunEggEvent());
                            PreferenceStore.getInstance()
                                    .putBoolean("UnlockRunEggReminder", true);
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 自动感知暂停回调
    @Override
    public void onAutoPause() {
        ErrorLogger.log("跑步服务", "自动暂停-暂停");
        // prepareStop is false here, so the pause is announced and the session controller is
        // stopped.
        pauseRunning(false, true);
    }

    // 自动感知恢复跑步回调
    @Override
    public void onAutoResume() {
        ErrorLogger.log("跑步服务", "自动暂停-恢复");
        resumeRunning();
    }

    // 系统时间倒计时1秒回调
    @Override
    public void onSecondTimer(long on1sTimer) {
        // The step sensor ticks first, so the one-second event is posted after its state has
        // advanced.
        stepSensor.onSecondTick();
        // the running screens show the GPS signal from this key (-1: no fix for 15 s)
        LiveEventBus.get("GPSStabilize", Integer.class).post(getGpsSignalStrength());
        EventBus.getDefault().post(new OnTimer1sActionEvent());
    }

    /**
     * 启动控制器
     */
    public void startController() {
        sessionController.refresh();
    }

    /**
     * 写出会话控制器的数据
     */
    public void flushSensorData() {
        try {
            sessionController.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLocationIdle(int[] location) {
    }

    public void startHeartRateMonitor() {
        heartRateTracker.startMonitor();
    }

    public int getHeartRate() {
        return heartRateTracker.getHeartRate();
    }

    public RecordManager.Info getRecordInfo() {
        return getRecordManager().getRunInfo();
    }

    public RecordManager getRecordManager() {
        return recordManager;
    }

    public void startRunning() {
        ErrorLogger.log("跑步服务", "开始跑步 是否室外模式：" + getRecordManager().isOutDoorMode());
        // Location starts and AI voice state is cleared before the record starts, and refreshState
        // then saves and broadcasts the new status.
        locationTracker.startLocation(appContext, !getRecordManager().isOutDoorMode());
        getRecordInfo().clearAiVoice();
        getRecordManager().start(); // 开始记录
        refreshState();
        voicePlayer.onResume();
        sessionController.onResume();
        stepSensor.onResume();
        // Indoor mode is set again after the trackers resume, with the same value passed to
        // startLocation.
        locationTracker.setIndoorMode(!getRecordManager().isOutDoorMode());
        GComponentCenter.MatchLiveServiceImpl().onRunningStart();
    }


    public void pauseRunning(boolean prepareStop, boolean autoPause) {
        ErrorLogger.log("跑步服务", "暂停跑步 auto" + " = " + autoPause);
        // The autoPause flag is passed to the record manager. prepareStop true skips the spoken
        // status and the session stop, for callers about to stop the run.
        getRecordManager().pause(autoPause);
        refreshState();
        if (!prepareStop) {
            voicePlayer.announceStatus();
            sessionController.onStop();
        }

        // The step sensor is paused in both cases.
        stepSensor.onPause();
    }

    public void resumeRunning() {
        ErrorLogger.log("跑步服务", "继续跑步");
        getRecordManager().resume();
        refreshState();
        voicePlayer.onStart();
        sessionController.onStart();
        stepSensor.onStart();
    }

    public void stopRunning(int stopAtMeter, int stopAtSecond) {
        ErrorLogger.log("跑步服务",
                      "结束跑步 " + "stopAtMeter" + " = " + stopAtMeter + " , " + "stopAtSecond" + " = " + stopAtSecond);
        // The finish announcement reads meter and second back from the record manager after stop,
        // not from the arguments.
        getRecordManager().stop(stopAtMeter, stopAtSecond);
        voicePlayer.announceFinish(getRecordManager().getMeter(),
                                     getRecordManager().getSecond());
        voicePlayer.onStop();
        // stopRunning does not call refreshState, so no status event is posted and no location
        // points are cleared here.
        sessionController.onStop();
        stepSensor.onStop();
    }

    public AMapLocation getLocation() {
        return locationTracker.getLocation();
    }

    public double[] getLastLocation() {
        return locationTracker.getLastLatLng();
    }

    /**
     * 刷新状态
     */
    private void refreshState() {
        // Clears step data and pending points so readings from before the change never count after
        // it.
        stepSensor.resetSensorData();
        locationTracker.clearLocationPoints();
        getRecordManager().saveState();
        startController();
        LocationLogger.flushLogs();
        // The status is broadcast last, after the state is saved and the session and location logs
        // are flushed.
        EventBus.getDefault()
                .post(new RunningStatusChangeEvent(getRecordManager().getStatus()));
    }

    public int getGpsSignalStrength() {
        return locationTracker.getGpsSignalStrength();
    }

    public boolean isVoiceBusy() {
        return voicePlayer.isPlaying();
    }

    public void playVoiceSound(int soundId) {
        voicePlayer.playSound(soundId);
    }

    public void setCallOnline(boolean callOnline) {
        voicePlayer.setOnlineCall(callOnline);
    }

    public void setVoiceType(int voiceType) {
        voicePlayer.playVoiceType(voiceType);
    }

    public void setVoiceFilePath(String voiceFilePath){
        voicePlayer.setVoiceFilePath(voiceFilePath);
    }

    public List<RunEgg> getRunEggs() {
        // When no egg manager exists, each of these getters returns a new empty list instead of
        // null.
        return runEggManager == null ? new ArrayList<>() :
                runEggManager.getRunEggs();
    }

    public void setEggLocation(float[] location) {
        if (this.runEggManager != null) {
            this.runEggManager.setLocation(location);
        }
    }

    public GeofenceDetector getGeofenceDetector() {
        return geofenceDetector;
    }

    public RunVoicePrompter getVoicePlayer() {
        return voicePlayer;
    }

    public EggDetector getEggDetector() {
        return eggDetector;
    }

    public List<RunEgg> getPendingRunEggs() {
        return runEggManager == null ? new ArrayList<>() :
                runEggManager.getPendingRunEggs();
    }

    public List<LockRunEgg> getLockRunEggs() {
        return this.runEggManager == null ? new ArrayList<>() : this.runEggManager.getLockRunEggs();
    }


    public boolean isEggActive() {
        return this.runEggManager == null ? false : this.runEggManager.isActive();
    }

    /**
     * 判断翻越围栏
     */
    private void playGeofenceVoice(int[] location) {
        // Uses the same micro-degree to degree conversion as the egg checks, and plays the sound
        // whenever isCrossing returns true.
        if (geofenceDetector.isCrossing((float) location[0] / 1000000, (float) location[1] / 1000000)) {
            VoicePlayer.getInstance(getContext(),
                                 recordManager.getRunInfo().getVoiceFilePath())
                    .play(1071);
        }

    }
}
