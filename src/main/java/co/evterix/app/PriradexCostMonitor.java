package co.evterix.app;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times each message that the main looper dispatches and logs those that block it too long.
 */
public class PriradexCostMonitor {
    private static final String TAG = "CostMonitor";
    private static final long BLOCK_MILLIS = 200;
    private static final PriradexCostMonitor INSTANCE = new PriradexCostMonitor();

    private long dispatchStart;

    public static PriradexCostMonitor getInstance() {
        return INSTANCE;
    }

    public void onDispatchStart() {
        dispatchStart = SystemClock.uptimeMillis();
    }

    public void onDispatchEnd() {
        long cost = SystemClock.uptimeMillis() - dispatchStart;
        if (dispatchStart > 0 && cost > BLOCK_MILLIS) {
            Log.w(TAG, "main thread blocked " + cost + " ms");
        }
        dispatchStart = 0;
    }
}
