/*
 * Reposts one Runnable on a main-thread Handler. startTimer schedules the first tick one period
 * later. Each tick schedules the next one and then runs the action. stopTimer clears the flag and
 * removes the queued tick.
 */
package co.evterix.app.running.component;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the action every period milliseconds on the main thread until stopTimer().
 */
public class CountTimer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAction;
    private final long mPeriod;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            // Scheduling the next tick before running the action means that a stopTimer call made
            // inside the action removes the post that was just made.
            mHandler.postDelayed(this, mPeriod);
            mAction.run();
        }
    };

    public CountTimer(Runnable action, long period) {
        mAction = action;
        mPeriod = period;
    }

    public void startTimer() {
        // This guard stops repeated startTimer calls from queuing parallel chains of ticks.
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mTick, mPeriod);
        }
    }

    public void stopTimer() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
