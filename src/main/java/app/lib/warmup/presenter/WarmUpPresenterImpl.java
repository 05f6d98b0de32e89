/*
 * Plays a warm-up, loaded by id, as a timed run of steps and drives a listener that shows each
 * step. init fetches the warm-up. playStep then resets the step's played seconds and passes its
 * video, audio and subtitles to the listener. A single repeating tick on the main looper adds a
 * tenth of a second to played and reports the step's counted seconds and the session's. pause,
 * resume, previousStep and nextStep all work on the shared position, played and playing fields.
 */
package app.lib.warmup.presenter;

import android.os.Handler;
import android.os.Looper;

import app.api.misc.ApiFactory;
import app.lib.warmup.api.WarmUpApi;
import co.evterix.warmup.bean.WarmUp;
import co.evterix.warmup.bean.WarmUpStep;
import warmup.ui.WarmUpPlayerListener;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a warm-up from the server and plays its steps one after the other: each step's video,
 * sound and subtitles, its counted time (from countingBeginTime to duration) and the session's.
 * After the last step the listener hears onReplay; a warm-up that fails to load, onLoadFailed.
 */
public class WarmUpPresenterImpl implements WarmUpPresenter {
    private static final long TICK_MILLIS = 100;

    private final WarmUpPlayerListener listener;
    /**
     * Ticks run on the main looper, the same thread the loaded warm-up is observed on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is one Runnable instance, so removeCallbacks(tick) can find and cancel the pending
     * tick.
     */
    private final Runnable tick = this::onTick;
    private WarmUp warmUp;
    private int position;
    /** Seconds played of the current step. */
    private double played;
    private boolean playing;

    public WarmUpPresenterImpl(WarmUpPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void init(int wid, int position) {
        ApiFactory.createWarmup(WarmUpApi.class).getWarmUp(wid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    warmUp = loaded;
                    listener.onWarmUpLoaded(loaded);
                    if (!loaded.getSteps().isEmpty()) {
                        // The requested position is clamped into the steps: 7 with five steps
                        // plays step 4, and -1 plays step 0. An empty warm-up is loaded but never
                        // played.
                        playStep(Math.max(0, Math.min(position, loaded.getSteps().size() - 1)));
                    }
                }, error -> listener.onLoadFailed());
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public List<WarmUpStep> getSteps() {
        // Before the load finishes this is empty, so resume and nextStep do nothing.
        return warmUp == null ? Collections.emptyList() : warmUp.getSteps();
    }

    @Override
    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            listener.onComplete();
        }
    }

    @Override
    public void resume() {
        // A finished warm-up stays finished.
        if (!playing && position < getSteps().size() && played < getSteps().get(position).getDuration()) {
            playing = true;
            handler.postDelayed(tick, TICK_MILLIS);
            listener.onError();
        }
    }

    @Override
    public void previousStep() {
        if (position > 0) {
            playStep(position - 1);
        }
    }

    @Override
    public void nextStep() {
        if (position < getSteps().size() - 1) {
            playStep(position + 1);
        }
    }

    private void playStep(int index) {
        List<WarmUpStep> steps = getSteps();
        WarmUpStep step = steps.get(index);
        position = index;
        played = 0;
        listener.onStepChanged(step);
        listener.onPlayingChanged(index == 0);
        listener.onLoadingChanged(index == steps.size() - 1);
        listener.onStepProgressReset();
        listener.onSpeedChanged(countedBefore(index));
        if (step.getVideo() != null) {
            listener.onVideoReady(step.getVideo());
        }
        if (step.getAudio() != null) {
            listener.onAudioReady(step.getAudio());
        }
        if (step.getSubtitle() != null) {
            listener.onSubtitlesLoaded(step.getSubtitle().getContent());
        }
        playing = true;
        // Any pending tick is cancelled first. Switching steps while playing then keeps one tick
        // loop, not two that would advance played twice as fast.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
        listener.onPlayStarted();
    }

    /** The counted seconds of the steps before index. */
    private double countedBefore(int index) {
        // Each earlier step counts its duration minus its countingBeginTime: steps of (30, 5) and
        // (20, 0) seconds give 45 before index 2.
        double counted = 0;
        for (int i = 0; i < index; i++) {
            WarmUpStep step = getSteps().get(i);
            counted += step.getDuration() - step.getCountingBeginTime();
        }
        return counted;
    }

    private void onTick() {
        // A tick that still fires after playing was cleared does nothing.
        if (!playing) {
            return;
        }
        WarmUpStep step = getSteps().get(position);
        played += TICK_MILLIS / 1000.0;
        // Only the part of the step after countingBeginTime counts, capped at the duration. With
        // duration 30 and countingBeginTime 5, played 12 gives 7 and played 3 gives 0.
        double counted = Math.max(0, Math.min(played, step.getDuration()) - step.getCountingBeginTime());
        listener.onDurationChanged(counted);
        listener.onSpeedChanged(countedBefore(position) + counted);
        if (played < step.getDuration()) {
            handler.postDelayed(tick, TICK_MILLIS);
        } else if (position < getSteps().size() - 1) {
            playStep(position + 1);
        } else {
            // played stays at or above the duration, so resume will not restart the finished last
            // step.
            pause();
            listener.onReplay();
        }
    }
}
