package app.lib.warmup.presenter;

import co.evterix.warmup.bean.WarmUpStep;

import java.util.List;

/**
 * Plays a warm-up step by step for its screen (a WarmUpPlayerListener).
 */
public interface WarmUpPresenter {
    /** Loads warm-up wid and plays it from step position. */
    void init(int wid, int position);

    int getCurrentPosition();

    List<WarmUpStep> getSteps();

    void pause();

    void resume();

    void previousStep();

    void nextStep();
}
