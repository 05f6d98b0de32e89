/*
 * Fills the MyEventActivity's TabLayout and ViewPager fields from its window, and clears them
 * again on unbind.
 */
package co.evterix.app.view.my_event.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the screen's tabs and pager (no file held this binding).
 */
public class MyEventActivity_ViewBinding implements Unbinder {
  private MyEventActivity target;

  @UiThread
  public MyEventActivity_ViewBinding(MyEventActivity target) {
    // The decor view is used as the source, so both ids are searched through the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEventActivity_ViewBinding(MyEventActivity target, View source) {
    this.target = target;

    // A missing id fails with an error naming the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEventActivity target = this.target;
    // Guards against unbinding twice: target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
