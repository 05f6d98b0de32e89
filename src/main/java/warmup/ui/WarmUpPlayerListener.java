package warmup.ui;

import co.evterix.warmup.bean.WarmUp;
import co.evterix.warmup.bean.WarmUpAudioBean;
import co.evterix.warmup.bean.WarmUpStep;
import co.evterix.warmup.bean.WarmUpVideoBean;

import java.util.List;

/**
 * Player callbacks: the step, playing and loading events of WarmUpStepListener, plus subtitles,
 * media readiness, duration, speed and playback lifecycle. The screen pauses its video in onComplete,
 * resumes it in onError, ends the session in onReplay and says in onLoadFailed that the warm-up failed to load.
 */
public interface WarmUpPlayerListener {
    void onStepChanged(WarmUpStep newStep);
    void onPlayingChanged(boolean isPlaying);
    void onLoadingChanged(boolean isLoading);
    void onSubtitlesLoaded(List<WarmUpStep.WarmUpSubtitleBean.ContentBean> subtitles);
    void onWarmUpLoaded(WarmUp warmUp);
    void onDurationChanged(double duration);
    void onPlayStarted();
    void onStepProgressReset();
    void onError();
    void onComplete();
    void onReplay();
    void onVideoReady(WarmUpVideoBean bigVideoBean);
    void onAudioReady(WarmUpAudioBean audioBean);
    void onSpeedChanged(double playSpeed);
    void onLoadFailed();
}
