/*
 * Keeps the views a video was set on, in the order each was first set, each with its latest link.
 * playNewVideo resets every other kept view before setting and preparing the chosen one.
 * resetPlayer is the only call that removes a view from the map.
 */
package modules.video.player.manager.core;

import java.util.LinkedHashMap;
import java.util.Map;

import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;

import modules.video.player.manager.meta.PlayerMeta;

/**
 * One video plays at a time: the views it has played on, each with its link, are kept, and a
 * new video stops the others.
 */
public class SingleVideoPlayerManager implements VideoPlayerManager<PlayerMeta> {

    private final Map<ExpendableVideoPlayerView, String> players = new LinkedHashMap<>();

    public Map<ExpendableVideoPlayerView, String> getPlayers() {
        return players;
    }

    @Override
    public void playVideo(PlayerMeta meta, ExpendableVideoPlayerView view, String url) {
        // Putting an already kept view again replaces its link but keeps its place in the map's
        // order.
        players.put(view, url);
        view.setDataSource(url);
    }

    @Override
    public void playNewVideo(PlayerMeta meta, ExpendableVideoPlayerView view, String url) {
        for (ExpendableVideoPlayerView other : players.keySet()) {
            if (other != view) {
                other.reset();
            }
        }
        playVideo(meta, view, url);
        view.prepare();
    }

    @Override
    public void stop(ExpendableVideoPlayerView view) {
        view.reset();
    }

    @Override
    public void stopPlayer(ExpendableVideoPlayerView view) {
        view.reset();
    }

    @Override
    public void resetPlayer(ExpendableVideoPlayerView view) {
        view.reset();
        // Removed after the reset, so later playNewVideo calls no longer reset this view.
        players.remove(view);
    }
}
