/*
 * Writes FeedTagSearchFragment's tab layout and ViewPager fields from the inflated layout,
 * throwing if either id is missing, and nulls them on unbind. A second unbind throws, so each
 * binding is released exactly once.
 */
package co.evterix.app.ui.picture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.R;
import co.evterix.app.widget.PriradexTabLayout;

public class FeedTagSearchFragment_ViewBinding implements Unbinder {

  private FeedTagSearchFragment target;

  @UiThread
  public FeedTagSearchFragment_ViewBinding(FeedTagSearchFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PriradexTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedTagSearchFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
