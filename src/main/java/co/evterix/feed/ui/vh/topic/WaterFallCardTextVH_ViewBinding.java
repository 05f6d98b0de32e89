/*
 * Connects WaterFallCardTextVH's fields and click methods to the views of an inflated card, and
 * undoes that on unbind. ButterKnife.bind in the holder's constructor builds this object. The
 * constructor looks up each view by id, casts it into the matching holder field, and installs a
 * DebouncingOnClickListener that forwards to onAvatar, onLike or onItemClick. Every view that gets
 * a listener is kept in a field so unbind can detach it.
 */
package co.evterix.feed.ui.vh.topic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.base.widget.VipUserHeadViewV2;
import co.evterix.feed.R;

public class WaterFallCardTextVH_ViewBinding implements Unbinder {
  private WaterFallCardTextVH target;

  /**
   * Kept only so unbind can remove the listener; the memo view has no click handler and so has no
   * such field.
   */
  private View avatarView;

  private View nameView;

  private View likeButtonView;

  private View likeCountView;

  private View itemClickView;

  @UiThread
  public WaterFallCardTextVH_ViewBinding(final WaterFallCardTextVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // so a mismatched layout fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatar'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", VipUserHeadViewV2.class);
    avatarView = view;
    // The debouncing listener drops any click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onAvatar once; onLike adds its own fast-click check on
    // top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    // The name shares onAvatar with the avatar, so both open the same user.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onAvatar'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar(p0);
      }
    });
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
    // The btn_like id fills the field named iv_like, and both this button and the count text route
    // to onLike.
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
    // This view gets no field; only the click handler is attached.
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
    WaterFallCardTextVH target = this.target;
    // A second unbind throws; target is cleared first, so the binding counts as used from this
    // point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's bound view fields read null.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_memo = null;
    target.iv_like = null;
    target.tv_feed_like_count = null;

    // Detaching each listener drops the anonymous class that captures target, so these views no
    // longer reach the holder.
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
