/*
 * Connects a VideoVH to the views of its inflated layout, and disconnects it again. The
 * constructor looks up each required view by id and stores it in the matching public field of the
 * holder. It also routes clicks on video_view to onItemView, and unbind undoes all of this. A
 * lookup throws when a view is missing or has the wrong type, so the layout must contain every id
 * listed here.
 */
package co.evterix.feed.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.priradex.videoplayer.video_player_manager.ui.VideoPlayerView;
import co.priradex.videoplayer.video_player_manager.widget.ExpendableVideoPlayerView;
import co.evterix.feed.R;

public class VideoVH_ViewBinding implements Unbinder {
  private VideoVH target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View videoView;

  @UiThread
  public VideoVH_ViewBinding(final VideoVH target, View source) {
    this.target = target;

    View view;
    target.mExpendableVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.expendableVideoPlayerView, "field 'mExpendableVideoPlayerView'", ExpendableVideoPlayerView.class);
    target.iv_gif_feed_video = Utils.findRequiredViewAsType(source, R.id.iv_gif_feed_video, "field 'iv_gif_feed_video'", ImageView.class);
    target.iv_gif_play = Utils.findRequiredViewAsType(source, R.id.iv_gif_play, "field 'iv_gif_play'", ImageView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.video_play_video_layout, "field 'containerView'", RelativeLayout.class);
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'videoPlayerView'", VideoPlayerView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover_image_view, "field 'mCoverView'", ImageView.class);
    target.video_progress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'video_progress'", SeekBar.class);
    target.imageviewplay = Utils.findRequiredViewAsType(source, R.id.imageviewplay, "field 'imageviewplay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_view, "method 'onItemView'");
    videoView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap opens the detail page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVH target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpendableVideoPlayerView = null;
    target.iv_gif_feed_video = null;
    target.iv_gif_play = null;
    target.containerView = null;
    target.videoPlayerView = null;
    target.mCoverView = null;
    target.video_progress = null;
    target.imageviewplay = null;

    // Clearing the listener stops the view from holding on to the holder after unbinding.
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
