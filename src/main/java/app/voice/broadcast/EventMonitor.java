/*
 * Turns the base timer handler's per-second callback into two listener calls: onSecondTimer gets
 * every count, and onTimer gets the count divided by five whenever the count is a multiple of
 * five.
 */
package app.voice.broadcast;

import android.content.Context;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.handler.RunningTimerHandler;

/**
 * The running service's clock: a tick every second and every fifth second.
 */
public class EventMonitor extends RunningTimerHandler {

    public interface RunningTimerListener {
        void onTimer(long on5sTimer);

        void onSecondTimer(long on1sTimer);
    }

    public EventMonitor(Context context, RecordManager recordManager, RunningTimerListener listener) {
        super(context, recordManager, second -> {
            listener.onSecondTimer(second);
            // For example, second 10 calls onTimer(2). A count of 0 also passes this test, so
            // onTimer(0) would fire with it.
            if (second % 5 == 0) {
                listener.onTimer(second / 5);
            }
        });
    }

    public void release() {
        onDestroy();
    }
}
