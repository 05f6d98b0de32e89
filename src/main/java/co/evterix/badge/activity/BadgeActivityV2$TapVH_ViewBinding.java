/*
 * Binds a tab item's views to the fields of a BadgeActivityV2.TapVH, routes clicks on its tap area
 * to onTapClick, and undoes both on unbind. The constructor must run on the UI thread after the
 * item layout is inflated. unbind may be called once; a second call throws because target has
 * already been cleared.
 */
package co.evterix.badge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.badge.R;

public class BadgeActivityV2$TapVH_ViewBinding implements Unbinder {
  private BadgeActivityV2.TapVH target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View tapView;

  @UiThread
  public BadgeActivityV2$TapVH_ViewBinding(final BadgeActivityV2.TapVH target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so the item layout must contain all
    // four views.
    target.tv_badge_type = Utils.findRequiredViewAsType(source, R.id.tv_badge_type, "field 'tv_badge_type'", TextView.class);
    target.view_badge_type_line = Utils.findRequiredView(source, R.id.view_badge_type_line, "field 'view_badge_type_line'");
    target.view_badge_type_dot = Utils.findRequiredView(source, R.id.view_badge_type_dot, "field 'view_badge_type_dot'");
    view = Utils.findRequiredView(source, R.id.ll_badge_tap, "method 'onTapClick'");
    tapView = view;
    // A debounced listener, so rapid repeat taps collapse into a single onTapClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeActivityV2.TapVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above fire on any later unbind.
    this.target = null;

    target.tv_badge_type = null;
    target.view_badge_type_line = null;
    target.view_badge_type_dot = null;

    // Removing the listener drops the anonymous class's hold on target, which it captured in the
    // constructor.
    tapView.setOnClickListener(null);
    tapView = null;
  }
}
