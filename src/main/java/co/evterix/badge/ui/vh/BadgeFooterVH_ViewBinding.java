/*
 * ButterKnife binding for BadgeFooterVH: the constructor looks up the tip text view in the
 * inflated row, and unbind nulls it again.
 */
package co.evterix.badge.ui.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.badge.R;

public class BadgeFooterVH_ViewBinding implements Unbinder {
  private BadgeFooterVH target;

  @UiThread
  public BadgeFooterVH_ViewBinding(BadgeFooterVH target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks this id or the view is not a TextView.
    target.tv_marathon_badge_tips = Utils.findRequiredViewAsType(source, R.id.tv_marathon_badge_tips, "field 'tv_marathon_badge_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeFooterVH target = this.target;
    // Nulling the target after the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_marathon_badge_tips = null;
  }
}
