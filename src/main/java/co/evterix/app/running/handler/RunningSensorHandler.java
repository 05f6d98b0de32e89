/*
 * Tracks barometric altitude and turns altitude-change signals into auto-pause and auto-resume
 * callbacks for a running session. The constructor starts the AltitudeSensor at once and stores
 * each reported altitude, and onDestroy stops it. checkAutoPause acts only when auto-pause is
 * enabled in the session info. It pauses on -1 while the record status is 1 and resumes on 1 while
 * the status is 3; any other pairing does nothing.
 */
package co.evterix.app.running.handler;

import android.content.Context;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.record.utils.LogUtils;
import co.evterix.app.running.component.AltitudeSensor;

public class RunningSensorHandler extends RunningBaseHandler {
    private AltitudeSensor mAltitudeSensor;
    /**
     * May be null, in which case checkAutoPause only logs the pause or resume.
     */
    private RunningSensorHandlerListener mRunningSensorHandlerListener;
    /**
     * Stays 0 until the sensor first reports, so getCurrentAltitude returns 0 before then.
     */
    private float mCurrentAltitude;
    /**
     * Holds the meter count captured in onRunningResume and is reset to 0 on auto-resume.
     */
    private int lastHandPauseMeter = 0;

    public RunningSensorHandler(Context context, RecordManager recordManager, RunningSensorHandlerListener runningSensorHandlerListener) {
        super(context, recordManager);
        mAltitudeSensor = new AltitudeSensor(context);
        mAltitudeSensor.setAltitudeSensorListener(new AltitudeSensor.AltitudeSensorListener() {
            @Override
            public void onAltitudeChanged(float lastAltitude, float currentAltitude) {
                mCurrentAltitude = currentAltitude;
            }
        });

        this.mRunningSensorHandlerListener = runningSensorHandlerListener;
        // The sensor is started after the listener is set, so no early reading is missed.
        mAltitudeSensor.start();//气压传感器启动
    }

    @Override
    public void onDestroy() {
        mAltitudeSensor.stop();
    }

    public float getCurrentAltitude(){
        return mCurrentAltitude;
    }

    public void checkAutoPause(int altitudeChange){
        if(!getInfo().isAutoPause()){
            return ;
        }

        // -1: 减速且运动中则自动暂停; 1: 加速且已暂停则自动恢复
        if (altitudeChange == -1
                && getRecordManager().getStatus() == 1) {
            if(mRunningSensorHandlerListener!=null){
                mRunningSensorHandlerListener.onAutoPause();
            }
            LogUtils.logger("自动暂停骑行");
        } else if (altitudeChange == 1
                && getRecordManager().getStatus() == 3) {
            if(mRunningSensorHandlerListener!=null){
                mRunningSensorHandlerListener.onAutoResume();
            }
            LogUtils.logger("自动恢复骑行");
            lastHandPauseMeter = 0;
        }
    }

    @Override
    public void onRunningResume() {
        lastHandPauseMeter = getRecordManager().getMeter();
    }

    public interface RunningSensorHandlerListener{
        void onAutoPause();

        void onAutoResume();
    }


}
