/*
 * ButterKnife binding for BadgeLineVH: the constructor fills the three badge slot containers from
 * the row layout, and unbind nulls them again.
 */
package co.evterix.badge.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.badge.R;

public class BadgeLineVH_ViewBinding implements Unbinder {
  private BadgeLineVH target;

  @UiThread
  public BadgeLineVH_ViewBinding(BadgeLineVH target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a ViewGroup.
    target.layout_badge0 = Utils.findRequiredViewAsType(source, R.id.layout_badge0, "field 'layout_badge0'", ViewGroup.class);
    target.layout_badge1 = Utils.findRequiredViewAsType(source, R.id.layout_badge1, "field 'layout_badge1'", ViewGroup.class);
    target.layout_badge2 = Utils.findRequiredViewAsType(source, R.id.layout_badge2, "field 'layout_badge2'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeLineVH target = this.target;
    // The target is nulled after the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_badge0 = null;
    target.layout_badge1 = null;
    target.layout_badge2 = null;
  }
}
