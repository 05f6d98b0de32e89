/*
 * Drives a one-second tick for a running session. The constructor starts a CountTimer with a 1000
 * ms period, and its task increments mOneTimer and passes the count to the listener, so the first
 * callback gets 1. onDestroy stops the timer and clears isOpenSportMode, and any tick that still
 * runs afterwards stops the timer again instead of counting.
 */
package co.evterix.app.running.handler;

import android.content.Context;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.component.CountTimer;

public class RunningTimerHandler extends RunningBaseHandler{
    /**
     * The count starts at 0 and is never reset, so it counts ticks since construction rather than
     * since a resume.
     */
    private long mOneTimer = 0;
    private boolean isOpenSportMode = true;
    private TimerHandlerListener mTimerHandlerListener;
    private CountTimer mCountTimer;

    public RunningTimerHandler(Context context, RecordManager recordManager, TimerHandlerListener timerHandlerListener) {
        super(context, recordManager);
        mTimerHandlerListener = timerHandlerListener;

        mCountTimer = new CountTimer(new Runnable() {
            @Override
            public void run() {
                if (!isOpenSportMode) {
                    if (mCountTimer != null) {
                        mCountTimer.stopTimer();
                    }
                    return;
                }
                mOneTimer++;

                if (mTimerHandlerListener != null) {
                    mTimerHandlerListener.onTimer1sAction(mOneTimer);
                }
            }
        }, 1000);
        mCountTimer.startTimer();
    }

    @Override
    public void onDestroy() {
        mCountTimer.stopTimer();
        isOpenSportMode = false;
    }

    public interface TimerHandlerListener{
        void onTimer1sAction(long second);
    }
}
