/*
 * ButterKnife binding for BadgeVH. It looks up the image, the count text and the new-badge marker,
 * and sends clicks and long presses on the badge container to the holder's handlers. unbind nulls
 * those fields and detaches both listeners.
 */
package co.evterix.badge.ui.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.app.widget.StrokeTextView;
import co.evterix.badge.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BadgeVH_ViewBinding implements Unbinder {
  private BadgeVH target;

  /**
   * Kept so unbind can remove the listeners it set on this view.
   */
  private View badgeWallView;

  @UiThread
  public BadgeVH_ViewBinding(final BadgeVH target, View source) {
    this.target = target;

    View view;
    target.tv_badges_number = Utils.findRequiredViewAsType(source, R.id.tv_badges_number, "field 'tv_badges_number'", StrokeTextView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badges_background, "field 'ivBadge'", SimpleDraweeView.class);
    target.view_new = Utils.findRequiredView(source, R.id.iv_badges_new, "field 'view_new'");
    view = Utils.findRequiredView(source, R.id.rl_badge_wall, "method 'onBadgeClick' and method 'onBadgeLongClickListener'");
    badgeWallView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onBadgeLongClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeVH target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_badges_number = null;
    target.ivBadge = null;
    target.view_new = null;

    // Removing the listeners drops their references to the holder.
    badgeWallView.setOnClickListener(null);
    badgeWallView.setOnLongClickListener(null);
    badgeWallView = null;
  }
}
