package modules.video.player.manager.core;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;

import modules.video.player.manager.meta.PlayerMeta;

/**
 * Plays videos on player views.
 */
public interface VideoPlayerManager<T extends PlayerMeta> {

    /** Sets the video on the view, which then plays it when prepared or tapped. */
    void playVideo(T meta, ExpendableVideoPlayerView view, String url);

    /** Stops what plays elsewhere and plays the video on this view at once. */
    void playNewVideo(T meta, ExpendableVideoPlayerView view, String url);

    void stop(ExpendableVideoPlayerView view);

    void stopPlayer(ExpendableVideoPlayerView view);

    void resetPlayer(ExpendableVideoPlayerView view);
}
