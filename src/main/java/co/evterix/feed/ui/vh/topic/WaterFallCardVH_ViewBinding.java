/*
 * Wires WaterFallCardVH's view fields and click methods to an inflated cover card, and releases
 * them on unbind. The constructor looks up each required view by id and casts it into the holder's
 * field. For clickable views it also installs a DebouncingOnClickListener that forwards to
 * onAvatar, onLike or onItemClick. Memo, cover and play-marker views are bound as fields only,
 * without listeners, so only the five clickable views are remembered for unbind.
 */
package co.evterix.feed.ui.vh.topic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.feed.R;

public class WaterFallCardVH_ViewBinding implements Unbinder {
  private WaterFallCardVH target;

  /**
   * Held so unbind can detach the listener; each of these five fields pairs with one listener set
   * below.
   */
  private View avatarView;

  private View nameView;

  private View likeButtonView;

  private View likeCountView;

  private View itemClickView;

  @UiThread
  public WaterFallCardVH_ViewBinding(final WaterFallCardVH target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description when the id is absent, so a mismatched
    // layout fails inside the holder's constructor.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatar'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", VipUserHeadViewV2.class);
    avatarView = view;
    // Debouncing ignores a click that arrives before the main thread re-enables clicks, collapsing
    // a double tap into one onAvatar call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onAvatar'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, for views that need no listener.
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // The like button and the count text both call onLike, where each is fast-click filtered by
    // its own hash.
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'iv_like' and method 'onLike'");
    target.iv_like = Utils.castView(view, R.id.btn_like, "field 'iv_like'", Button.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_like_count, "field 'tv_feed_like_count' and method 'onLike'");
    target.tv_feed_like_count = Utils.castView(view, R.id.tv_feed_like_count, "field 'tv_feed_like_count'", TextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike(p0);
      }
    });
    target.iv_gif_play = Utils.findRequiredViewAsType(source, R.id.iv_gif_play, "field 'iv_gif_play'", ImageView.class);
    // Only a listener is attached here; the holder has no field for this view.
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterFallCardVH target = this.target;
    // Unbinding twice throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven view fields on the holder are nulled, including the three that have no listener.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_memo = null;
    target.iv_cover = null;
    target.iv_like = null;
    target.tv_feed_like_count = null;
    target.iv_gif_play = null;

    // Removing each listener drops the anonymous class holding target, and nulling the field
    // releases this object's reference to the view.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
