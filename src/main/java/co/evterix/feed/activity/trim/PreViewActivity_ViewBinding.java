/*
 * Finds each of the eight views that PreViewActivity uses by id under a root view and assigns it
 * to the matching public field; unbind sets the same fields back to null. The binding keeps the
 * activity as its target only until unbind, which may run once.
 */
package co.evterix.feed.activity.trim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class PreViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PreViewActivity target;

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is of another
    // type, and the quoted field name goes into the message.
    target.relativelayout_bottom_container = Utils.findRequiredViewAsType(source, R.id.relativelayout_bottom_container, "field 'relativelayout_bottom_container'", RelativeLayout.class);
    target.textview_bottom_right = Utils.findRequiredViewAsType(source, R.id.textview_bottom_right, "field 'textview_bottom_right'", TextView.class);
    target.relativelayout_video_container = Utils.findRequiredViewAsType(source, R.id.relativelayout_video_container, "field 'relativelayout_video_container'", RelativeLayout.class);
    target.videoplayerview_preview = Utils.findRequiredViewAsType(source, R.id.videoplayerview_preview, "field 'videoplayerview_preview'", VideoView.class);
    target.coverImgView = Utils.findRequiredViewAsType(source, R.id.imageview_preview_cover, "field 'coverImgView'", ImageView.class);
    target.framelayout_video_btn_container = Utils.findRequiredViewAsType(source, R.id.framelayout_video_btn_container, "field 'framelayout_video_btn_container'", FrameLayout.class);
    target.imageView_start_btn = Utils.findRequiredViewAsType(source, R.id.imageView_start_btn, "field 'imageView_start_btn'", ImageView.class);
    target.imageView_pause_btn = Utils.findRequiredViewAsType(source, R.id.imageView_pause_btn, "field 'imageView_pause_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call sees the bindings as already
    // cleared.
    this.target = null;

    target.relativelayout_bottom_container = null;
    target.textview_bottom_right = null;
    target.relativelayout_video_container = null;
    target.videoplayerview_preview = null;
    target.coverImgView = null;
    target.framelayout_video_btn_container = null;
    target.imageView_start_btn = null;
    target.imageView_pause_btn = null;
  }
}
