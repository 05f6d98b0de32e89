/*
 * Connects an STBadgeLineVH to the three badge containers in its row layout, looking each up by id
 * into the holder's public fields. unbind() clears those fields and may run only once. It does not
 * touch the child STBadgeVH holders built from those containers.
 */
package co.evterix.badge.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.badge.R;

public class STBadgeLineVH_ViewBinding implements Unbinder {
  private STBadgeLineVH target;

  @UiThread
  public STBadgeLineVH_ViewBinding(STBadgeLineVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ViewGroup.
    target.layout_badge0 = Utils.findRequiredViewAsType(source, R.id.layout_badge0, "field 'layout_badge0'", ViewGroup.class);
    target.layout_badge1 = Utils.findRequiredViewAsType(source, R.id.layout_badge1, "field 'layout_badge1'", ViewGroup.class);
    target.layout_badge2 = Utils.findRequiredViewAsType(source, R.id.layout_badge2, "field 'layout_badge2'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    STBadgeLineVH target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_badge0 = null;
    target.layout_badge1 = null;
    target.layout_badge2 = null;
  }
}
