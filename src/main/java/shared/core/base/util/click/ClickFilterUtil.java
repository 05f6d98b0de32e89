package shared.core.base.util.click;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Filters repeated taps: a tap on the same key (a view's hash code) within the interval of the
 * last accepted one is too fast.
 */
public class ClickFilterUtil {
    private static final long INTERVAL = 500;
    private static final Map<Long, Long> lastClicks = new HashMap<>();

    public static synchronized boolean isFastClick(long key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    /** The view's next tap is accepted whatever came before it. */
    public static synchronized void resetClickState(View view) {
        lastClicks.remove((long) view.hashCode());
    }
}
