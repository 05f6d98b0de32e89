/*
 * Acts as a front for the run recorder: one process-wide instance, created by init, forwards
 * queries and settings to the RecordManager from RunRecordManagerImpl and forwards run-control
 * actions to RunningServiceManager. Both are looked up again with the application context on every
 * call rather than being cached. Most getters and setters read or write fields of the recorder's
 * info object. The goal setters leave at most one of the meter, daka and second goals non-zero,
 * except setGoalMode, which writes meter and second together.
 */
package com.example.imin.record;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import co.evterix.app.jni.RecordManager;
import running.service.RunRecordManagerImpl;
import running.service.RunningServiceManager;
import co.evterix.app.record.utils.LogUtils;
import co.evterix.app.util.RxJavaPluginUtils;

public class RecordManagerHandler {

    private static RecordManagerHandler sRecordManagerHandler;

    /**
     * Each call replaces any earlier instance, and it keeps only the application context so an
     * activity is never held.
     */
    public static void init(Context context) {
        sRecordManagerHandler = new RecordManagerHandler(context.getApplicationContext());
    }

    /**
     * Returns null until init has run.
     */
    public static RecordManagerHandler getInstance() {
        return sRecordManagerHandler;
    }

    /**
     * context
     */
    private Context mContext;

    public RecordManagerHandler(Context context) {
        mContext = context.getApplicationContext();
    }

    public RunningServiceManager getService() {
        return RunningServiceManager.getInstance(mContext);
    }

    /**
     * The manager returned by getInstance is discarded, so the lookup with the activity is done
     * only for its own sake, and only while the recorder reports a started run.
     */
    public void checkToStartService(Activity activity) {
        if (getRecordManager().isStarted()) {
            RunningServiceManager.getInstance(activity);
        }
    }

    public RecordManager getRecordManager() {
        return RunRecordManagerImpl.getInstance(mContext);
    }


    // ===================================================
    /**
     * 获取状态
     */
    public int getStatus() {
        return getRecordManager().getStatus();
    }

    /**
     * 获取已跑时长
     */
    public int getSecond() {
        return getRecordManager().getSecond();
    }


    /**
     * 获取已跑路程
     */
    public int getMeter(Activity activity) {
        // Runs the started-run check before reading the distance, unlike the no-argument overload
        // below.
        checkToStartService(activity);

        return getMeter();
    }

    /**
     * 去掉了checkToStart判断

     */
    public int getMeter() {
        return getRecordManager().getMeter();
    }

    /**
     * 获取当前速度
     */
    public float getCurrentSpeed() {
        return getRecordManager().getCurrentSpeed();
    }

    public float getMaxSpeed() {
        return getRecordManager().getMaxSpeed();
    }

    /**
     * 检查是否在跑步
     */
    public boolean isRunning() {
        // 1 = 跑步中
        return getStatus() == 1;
    }


    /**
     * 检查是否开始跑步
     */
    public boolean isStart() {
        // Any status other than 0 counts as started, so a status that is neither 0 nor 1 is
        // started but not running.
        int status = getStatus();
        // 0 = 未开始
        return status != 0;
    }


    /**
     * 目标时长，单位：秒
     */
    public int getGoalSecond() {
        return getRecordManager().getGoalSecond();
    }

    /**
     * 目标里程，单位：米
     */
    public int getGoalDistance() {
        return getRecordManager().getInfo().getGoalMeter();
    }

    public int getCoupon() {
        return getRecordManager().getInfo().getCoupon();
    }

    public int getTrackId() {
        return getRecordManager().getInfo().getTrackId();
    }

    public String getTrackName() {
        return getRecordManager().getInfo().getTrackName();
    }

    public String getTurnSpeed() {
        return getRecordManager().getInfo().getTurnSpeed();
    }

    public void setCoupon(int coupon) {
        getRecordManager().getInfo().setCoupon(coupon);
    }

    public void setTrackId(int trackId) {
        getRecordManager().getInfo().setTrackId(trackId);
    }

    public void setTrackName(String trackName) {
        getRecordManager().getInfo().setTrackName(trackName);
    }

    public void setCallback(String callback) {
        getRecordManager().getInfo().setCallback(callback);
    }

    public String getCallback() {
        return getRecordManager().getInfo().getCallback();
    }

    public void setTurnSpeed(String turnSpeed) {
        getRecordManager().getInfo().setTurnSpeed(turnSpeed);
    }

    /**
     * 获取打卡公里数
     */
    public int getGoalDaka() {
        return getRecordManager().getInfo().getGoalDaka();
    }


    /**
     * 检查是否目标模式
     */
    public boolean isGoalMode() {
        // The daka goal is not checked here: after setGoalDaka(5), meter and second are both 0, so
        // this returns false.
        return getGoalDistance() != 0 || getGoalSecond() != 0;
    }


    /**
     * 启动计算线程
     */
    public void start() {
        getService().startRunning();
    }


    public void saveRunningStatus() {
        getRecordManager().saveState();
    }


    /**
     * 暂停
     */
    public void pause(boolean isAuto) {
        getService().pauseRunning(isAuto, false);
    }


    /**
     * 重新开始
     */
    public void resume() {
        getService().resumeRunning();
    }


    /**
     * 结束跑步
     */
    public void stop(int meter, int second) {
        getService().stopRunning(meter, second);
    }


    /**
     * 开启运动模式
     */
    public void openSportMode() {
        // Only fetches the service manager, on a background thread, and the result is discarded;
        // any exception goes to RxJavaPluginUtils instead of ending the thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getService();
                } catch (Exception e) {
                    RxJavaPluginUtils.handleException(e);
                }
            }
        }).start();
    }


    /**
     * 关闭运动模式
     */
    public void closeSportMode(Context context) {
        // The service manager is destroyed only while the status is 0; a run with any other status
        // keeps it.
        if (!isStart()) {
            RunningServiceManager.destroyInstance(context);
        }
    }


    // ===================================================
    /**
     * 获取暂停时间点
     */
    public int[][] getPauses() {
        return getRecordManager().getPauses();
    }


    /**
     * 获取轨迹坐标点
     */
    public int[][] getLatLngs(int size) {
        return getRecordManager().getLatLngs(size);
    }


    /**
     * 重置
     */
    public void reset() {
        getRecordManager().resetRecord();
    }

    /**
     * 设置心率监测设备
     */
    public void setHeartRateDevice(String deviceName, String deviceAddress) {
        // The device name and address are stored on the info object before the heart rate monitor
        // is started.
        getRecordManager().getInfo().setHeartRateDeviceName(deviceName);
        getRecordManager().getInfo().setHeartRateDeviceAddress(deviceAddress);
        getService().startHeartRateMonitor();
    }

    /**
     * 获取当前心率值
     */
    public int getCurrentHeartRate() {
        return getService().getHeartRate();
    }


    /**
     * Writes meter and second together and leaves any daka goal unchanged, so two goals can be
     * non-zero at once.
     */
    public void setGoalMode(int goalMeter, int goalTime) {
        getRecordManager().getInfo().setGoalMeter(goalMeter);
        getRecordManager().getInfo().setGoalSecond(goalTime);
    }

    public void setGoalMeter(int meter) {
        // For example, setGoalMeter(5000) leaves goalMeter 5000 with daka and second 0, so
        // isGoalMode returns true.
        getRecordManager().getInfo().setGoalMeter(meter);
        //清空其他
        getRecordManager().getInfo().setGoalDaka(0);
        getRecordManager().getInfo().setGoalSecond(0);
    }

    public void setGoalDaka(int goalDaka) {
        //清空其他
        getRecordManager().getInfo().setGoalMeter(0);
        getRecordManager().getInfo().setGoalDaka(goalDaka);
        getRecordManager().getInfo().setGoalSecond(0);
    }

    public void setGoalSecond(int goalSecond) {
        //清空
        getRecordManager().getInfo().setGoalMeter(0);
        getRecordManager().getInfo().setGoalDaka(0);
        getRecordManager().getInfo().setGoalSecond(goalSecond);
    }

    /**
     * 清除目标模式
     */
    public void clearGoal() {
        // All three goals become 0, so isGoalMode returns false afterwards.
        getRecordManager().getInfo().setGoalMeter(0);
        getRecordManager().getInfo().setGoalDaka(0);
        getRecordManager().getInfo().setGoalSecond(0);
    }


    public int isGPSStabilize() {
        // Returns the service's GPS signal strength value, not a true or false answer.
        return getService().getGpsSignalStrength();
    }

    public Location getLastLocation() {
        return getService().getLocation();
    }

    /**
     * 设置自动暂停状态
     * @param isAutoStop
     */
    public void setAutoPause(boolean isAutoStop) {
        LogUtils.logger("setAutoPause", isAutoStop);
        // Only the flag on the info object changes, and the service is not called.
        getRecordManager().getInfo().setAutoPause(isAutoStop);
    }
}
