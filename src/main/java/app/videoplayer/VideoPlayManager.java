package app.videoplayer;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;

/**
 * Which player view shows the video now: a video set on another view stops the one before.
 */
public class VideoPlayManager {
    private ExpendableVideoPlayerView playerView;

    /** The callback the caller may hand in for the player's events, or null. */
    public VideoPlayManager(Object callback) {
    }

    public void setPlayerView(ExpendableVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    /** Sets the file or link on the view, which plays it on a tap. */
    public void playVideo(Object metaData, ExpendableVideoPlayerView view, String path) {
        if (playerView != null && playerView != view) {
            playerView.reset();
        }
        playerView = view;
        view.setDataSource(path);
    }

    public void stopPlayback() {
        if (playerView != null) {
            playerView.reset();
        }
    }
}
