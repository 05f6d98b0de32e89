/*
 * Links one feed video entry to the list's visibility-driven autoplay. When the list activates the
 * item, the item registers as a listener on the row's player view and asks the shared manager to
 * play its URL. On deactivation it resets that player and detaches. The player view comes from the
 * row view's tag, which must be a VideoVH, or both calls return early. Just before a player
 * prepares, the item stops every other player the manager tracks. The remaining callbacks are
 * empty.
 */
package co.evterix.feed.bean.feed.item

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import co.priradex.videoplayer.video_player_manager.ui.MediaPlayerWrapper
import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView
import co.evterix.feed.ui.adapter.FeedsAdapter
import co.evterix.feed.ui.vh.VideoVH
import modules.video.player.manager.core.SingleVideoPlayerManager
import modules.video.player.manager.core.VideoPlayerManager
import modules.video.player.manager.meta.PlayerMeta
import modules.video.player.visibility.items.ListItem

class VideoItem(fid: Long, var videoPlayerManager: VideoPlayerManager<PlayerMeta>, var videoUrl: String?) : FeedsAdapter.FeedItemBase(fid, 17), ListItem, MediaPlayerWrapper.VideoListener {
    /**
     * Holds the player view last bound by setActive or setVideoDataSource, so that view is spared
     * when the other players are stopped.
     */
    var expendableVideoPlayerView: ExpendableVideoPlayerView? = null

    override fun getVisibilityPercents(view: View): Int {
        // Always reports 0 percent, whatever the view.
        return 0
    }

    override fun deactivate(view: View, position: Int) {
        val tag = view.tag
        if (tag == null || tag !is VideoVH) return
        if (tag.mExpendableVideoPlayerView.currentState == MediaPlayerWrapper.State.IDLE && tag.mExpendableVideoPlayerView.currentState == MediaPlayerWrapper.State.PREPARING && tag.mExpendableVideoPlayerView.currentState == MediaPlayerWrapper.State.PREPARED) return
        videoPlayerManager.resetPlayer(tag.mExpendableVideoPlayerView)
        tag.mExpendableVideoPlayerView.removeVideoListener(this)
    }


    override fun setActive(view: View, newActiveViewPosition: Int) {
        val message = hashCode().toString() + "==>setActive"
        val tag = view.tag
        if (tag == null || tag !is VideoVH) return
        this.expendableVideoPlayerView = tag.mExpendableVideoPlayerView
        if (!TextUtils.isEmpty(videoUrl)) {
            tag.mExpendableVideoPlayerView.addVideoListener(this)
            // A null or empty URL skips both the listener and playback, but the view is still
            // remembered above.
            videoPlayerManager.playNewVideo(null, tag.mExpendableVideoPlayerView, videoUrl)
        }

    }

    fun setVideoDataSource(expendableVideoPlayerView: ExpendableVideoPlayerView, videoUrl: String) {
        this.expendableVideoPlayerView = expendableVideoPlayerView
        this.videoUrl = videoUrl
        // Playback starts only when the view already has a source that differs from the new URL. A
        // view with a null source, or with the same URL, is only recorded.
        if (!TextUtils.isEmpty(videoUrl) && this.expendableVideoPlayerView!!.dataSource != null && this.expendableVideoPlayerView!!.dataSource != this.videoUrl) {
            this.expendableVideoPlayerView!!.addVideoListener(this)
            videoPlayerManager.playNewVideo(null, this.expendableVideoPlayerView, this.videoUrl)
        }
    }

    override fun onVideoBeforeParepareMainThread() {
        // stop every other player before this one prepares
        val videoPlayerMeta = videoPlayerManager as SingleVideoPlayerManager
        val players = videoPlayerMeta.getPlayers()
        val entries = players.entries
        for ((key) in entries) {
            // Keys are player views; only the one this item last bound is skipped.
            if (key != this.expendableVideoPlayerView) {
                videoPlayerManager.stopPlayer(key)
            }
        }
    }

    override fun onVideoPauseMainThread() {

    }

    override fun onVideoStartMainThread() {
    }

    override fun onBufferingUpdateMainThread(percent: Int) {
    }

    override fun onVideoPlayTimeChanged(positionInMilliseconds: Int) {
    }

    override fun onVideoPreparedMainThread() {
    }

    override fun onVideoCompletionMainThread() {
    }

    override fun onVideoStoppedMainThread() {
    }

    override fun onVideoInfo(mp: MediaPlayer, what: Int, extra: Int) {
    }

    override fun onErrorMainThread(what: Int, extra: Int) {

    }

    /**
     * 在主线程调用
     */
    override fun onVideoSizeChangedMainThread(width: Int, height: Int) {
    }

    override fun onVideoSeekComplete() {
    }
}
