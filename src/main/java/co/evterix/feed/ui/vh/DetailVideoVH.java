/*
 * View holder for the detail screen that centres the video player, sizes portrait videos to a 3:4
 * frame and starts playback when bound. The constructor ties the player to the hosting activity's
 * lifecycle, so it pauses with the activity and is stopped and released when the activity is
 * destroyed. bind stores the item's VideoPlayerManager in playerManager, and the destroy hook uses
 * it to stop the player.
 */
package co.evterix.feed.ui.vh;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SimpleLifecycleObserver;

import co.priradex.videoplayer.video_player_manager.ui.MediaPlayerWrapper;
import co.evterix.app.bean.ImgText;
import co.evterix.feed.R;
import co.evterix.feed.bean.feed.item.VideoItem;

import co.evterix.feed.ui.adapter.FeedsAdapter;
import modules.video.player.manager.core.VideoPlayerManager;
import app.util2.ResourceUtils;
import app.util2.ActivityUtils;
import app.util2.NetworkUtils;

public class DetailVideoVH extends VideoVH {

    public DetailVideoVH(ViewGroup parent, FeedsAdapter feedsAdapter) {
        super(parent, feedsAdapter);
        // Width becomes WRAP_CONTENT and the view is centred, so frames narrower than the screen,
        // such as the portrait size from computeRect, sit in the middle.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mExpendableVideoPlayerView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        itemView.setBackgroundColor(ResourceUtils.getColor(R.color.BackgroundSecondary));
        mExpendableVideoPlayerView.setBackgroundColor(ResourceUtils.getColor(R.color.red_98fe3162));
        ActivityUtils.getFragmentActivity(parent.getContext()).getLifecycle().addObserver(new SimpleLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // playerManager is only set by bind when the player was IDLE, so it may still be
                // null here; any exception during teardown is printed rather than thrown.
                try {
                    if (playerManager != null) {
                        playerManager.stop(mExpendableVideoPlayerView);
                    }
                    mExpendableVideoPlayerView.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                mExpendableVideoPlayerView.pause();
            }
        });
    }

    @Override
    public Rect computeRect(int imgwidth, int imgheight) {
        if (imgwidth == 0 || imgheight == 0) {
            return super.computeRect(imgwidth, imgheight);
        }

        // 竖屏视频：高度为宽度的 4/3，宽度按比例缩放
        if (imgwidth <= imgheight) {
            // Example: screenWidth 1080 gives measureHeight (int)(1080/3f*4) = 1440. A 720x1280
            // video then gets width (int)(1440f/1280*720) = 810, so the rect is 810x1440.
            int measureWidth = screenWidth;
            int measureHeight = (int) (measureWidth / 3f * 4);
            int width = (int) ((float) measureHeight / imgheight * imgwidth);
            return new Rect(0, 0, width, measureHeight);
        }
        return super.computeRect(imgwidth, imgheight);
    }

    public VideoPlayerManager playerManager;

    @Override
    public void bind(VideoItem item, long fid, ImgText imgText, boolean isDetailVideo) {
        // The detail flag passed on is always true, whatever the caller gave.
        super.bind(item, fid, imgText, true);
        MediaPlayerWrapper.State currentState = mExpendableVideoPlayerView.getCurrentState();
        mExpendableVideoPlayerView.setCover(imgText.getImgurl());
        // The state is read before the cover is set, and only an IDLE player is restarted, so
        // rebinding a player that is already preparing or playing leaves it running.
        if (currentState == MediaPlayerWrapper.State.IDLE) {
            playerManager = item.getVideoPlayerManager();
            playerManager.stop(mExpendableVideoPlayerView);
            playerManager.playVideo(null, mExpendableVideoPlayerView, item.getVideoUrl());
            // Without a network the URL is handed to the player but neither start nor prepare is
            // called.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                if (mExpendableVideoPlayerView.getCurrentState() != MediaPlayerWrapper.State.INITIALIZED && mExpendableVideoPlayerView.getCurrentState() != MediaPlayerWrapper.State.IDLE) {
                    mExpendableVideoPlayerView.start();
                } else {
                    mExpendableVideoPlayerView.prepare();
                }
            }
        }
    }
}
