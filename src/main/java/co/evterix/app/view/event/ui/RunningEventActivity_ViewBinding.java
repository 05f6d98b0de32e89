/*
 * Binds RunningEventActivity's tabLayout and viewPager fields to the views with ids tab_layout and
 * view_pager, and clears them again on unbind.
 */
package co.evterix.app.view.event.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.swipeback.LoopViewPager;

import com.google.android.material.tabs.TabLayout;

public class RunningEventActivity_ViewBinding implements Unbinder {
  private RunningEventActivity target;

  @UiThread
  public RunningEventActivity_ViewBinding(RunningEventActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningEventActivity_ViewBinding(RunningEventActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type; the quoted field name appears
    // in that message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LoopViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningEventActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
