/*
 * Finds the seven views of a video row by resource id, checks each against its expected class, and
 * assigns them to the holder's fields; unbind clears the same fields. The holder's option builder
 * is not touched here. Unbind can run only once, because the target is nulled before the fields
 * are cleared.
 */
package co.evterix.shoe.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.priradex.videoplayer.video.view.SampleCoverVideo;
import co.evterix.shoe.R;

public class ShoeVideoAdapter$ShoeVideoViewholder_ViewBinding implements Unbinder {
  private ShoeVideoAdapter.ShoeVideoViewholder target;

  @UiThread
  public ShoeVideoAdapter$ShoeVideoViewholder_ViewBinding(ShoeVideoAdapter.ShoeVideoViewholder target, View source) {
    this.target = target;

    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    // The layout's video_item view must be a SampleCoverVideo. Otherwise the lookup throws, with a
    // message naming videoItem.
    target.videoItem = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'videoItem'", SampleCoverVideo.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // A missing id or a wrong view class in any of these lookups fails the whole binding, so the
    // layout must contain all seven views.
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoeVideoAdapter.ShoeVideoViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second unbind throws at the guard above.
    this.target = null;

    target.tvMemo = null;
    target.videoItem = null;
    target.tvAuthor = null;
    target.tvLikeCount = null;
    target.ivLike = null;
    target.tvCommentCount = null;
    target.ivComment = null;
  }
}
