package app.util2;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;

/**
 * A video's cover picture, shown on its player until it plays.
 */
public class VideoCoverUtils {

    public static void loadCover(ExpendableVideoPlayerView view, String url) {
        ImageLoader.display(url, view.getCoverView());
    }
}
