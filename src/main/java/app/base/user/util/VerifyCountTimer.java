package app.base.user.util;

import android.os.CountDownTimer;

/**
 * The 60-second wait before another verification code may be asked for, ticking each second to
 * its callback; the callback may be swapped (or dropped) while the countdown runs.
 */
public class VerifyCountTimer {
    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private Callback callback;
    private boolean running;
    private final CountDownTimer timer = new CountDownTimer(60_000, 1_000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (callback != null) {
                callback.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            running = false;
            if (callback != null) {
                callback.onFinish();
            }
        }
    };

    public VerifyCountTimer(Callback callback) {
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        timer.start();
    }
}
