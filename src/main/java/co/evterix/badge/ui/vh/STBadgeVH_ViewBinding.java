/*
 * Connects an STBadgeVH to its cell views. It looks up the number text and badge image by id into
 * the holder's fields, and forwards long presses on the cell container to
 * onBadgeLongClickListener, passing its boolean back. unbind() clears the fields and the
 * long-press listener, and only one call is allowed.
 */
package co.evterix.badge.ui.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.StrokeTextView;
import co.evterix.badge.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class STBadgeVH_ViewBinding implements Unbinder {
  private STBadgeVH target;

  private View badgeWallView;

  @UiThread
  public STBadgeVH_ViewBinding(final STBadgeVH target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is of another type.
    target.tv_badges_number = Utils.findRequiredViewAsType(source, R.id.tv_badges_number, "field 'tv_badges_number'", StrokeTextView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badges_background, "field 'ivBadge'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.rl_badge_wall, "method 'onBadgeLongClickListener'");
    badgeWallView = view;
    // A plain long-click listener, not a debouncing one; the returned value decides whether the
    // press is consumed.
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
    STBadgeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind throws at the check above instead of touching nulled
    // fields.
    this.target = null;

    target.tv_badges_number = null;
    target.ivBadge = null;

    badgeWallView.setOnLongClickListener(null);
    badgeWallView = null;
  }
}
