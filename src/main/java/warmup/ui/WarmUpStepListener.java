/*
 * Callbacks for warm-up step changes and for the playing and loading flags.
 */
package warmup.ui;

import co.evterix.warmup.bean.WarmUpStep;

public interface WarmUpStepListener {
    void onStepChanged(WarmUpStep newStep);
    void onPlayingChanged(boolean isPlaying);
    void onLoadingChanged(boolean isLoading);
}
