/*
 * Looks up DiscoverCrewMainActivity's tab layout and view pager by id and assigns them to its
 * fields, failing if a view is missing or has the wrong type. unbind clears both fields and throws
 * if the bindings were already cleared.
 */
package co.evterix.crew.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.crew.R;

import com.google.android.material.tabs.TabLayout;

public class DiscoverCrewMainActivity_ViewBinding implements Unbinder {
  private DiscoverCrewMainActivity target;

  @UiThread
  public DiscoverCrewMainActivity_ViewBinding(DiscoverCrewMainActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverCrewMainActivity_ViewBinding(DiscoverCrewMainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LoopViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverCrewMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
