/*
 * Finds the activity's time-axis label, pager, tab scroller and tab row, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view, so it must run after setContentView. unbind works once and then throws.
 */
package co.evterix.badge.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.badge.R;

public class BadgeActivityV2_ViewBinding implements Unbinder {
  private BadgeActivityV2 target;

  @UiThread
  public BadgeActivityV2_ViewBinding(BadgeActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeActivityV2_ViewBinding(BadgeActivityV2 target, View source) {
    this.target = target;

    // Throws when an id is absent or the view is not of the given class, naming the field in the
    // message.
    target.tv_badge_time_axis = Utils.findRequiredViewAsType(source, R.id.tv_badge_time_axis, "field 'tv_badge_time_axis'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LoopViewPager.class);
    target.hs_badge_types = Utils.findRequiredViewAsType(source, R.id.hs_badge_types, "field 'hs_badge_types'", HorizontalScrollView.class);
    target.ll_badge_types = Utils.findRequiredViewAsType(source, R.id.ll_badge_types, "field 'll_badge_types'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.tv_badge_time_axis = null;
    target.viewPager = null;
    target.hs_badge_types = null;
    target.ll_badge_types = null;
  }
}
