package lib.core.middleware.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ticks on the main thread every interval while it runs, telling its callback to advance the
 * banner; it starts paused, and a tick with no callback ends the ticking.
 */
public class BannerTimer extends Handler {
    public interface Callback {
        void callBack();
    }

    private static final int TICK = 1;
    private final long interval;
    public Callback callback;
    public boolean paused = true;

    public BannerTimer(Callback callback, long interval) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.interval = interval;
    }

    public void schedule() {
        sendEmptyMessageDelayed(TICK, interval);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != TICK || callback == null) return;
        callback.callBack();
        schedule();
    }
}
