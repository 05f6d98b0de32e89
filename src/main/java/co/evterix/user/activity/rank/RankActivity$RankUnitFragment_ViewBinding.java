/*
 * Finds the tab row, the LoopViewPager and the three tab labels in the fragment's view and stores
 * them in RankUnitFragment's fields, then clears those fields on unbind. Each lookup is required,
 * so a layout without one of these ids fails at bind time instead of leaving a null field.
 */
package co.evterix.user.activity.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.app.widget.swipeback.LoopViewPager;
import co.evterix.user.R;

public class RankActivity$RankUnitFragment_ViewBinding implements Unbinder {
  private RankActivity.RankUnitFragment target;

  @UiThread
  public RankActivity$RankUnitFragment_ViewBinding(RankActivity.RankUnitFragment target,
      View source) {
    this.target = target;

    target.mTabWidget = Utils.findRequiredViewAsType(source, R.id.tab_top_widget, "field 'mTabWidget'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_unit, "field 'mViewPager'", LoopViewPager.class);
    target.tab_item0 = Utils.findRequiredViewAsType(source, R.id.tab_item0, "field 'tab_item0'", TextView.class);
    target.tab_item1 = Utils.findRequiredViewAsType(source, R.id.tab_item1, "field 'tab_item1'", TextView.class);
    target.tab_item2 = Utils.findRequiredViewAsType(source, R.id.tab_item2, "field 'tab_item2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity.RankUnitFragment target = this.target;
    // A second unbind throws because the first call already set the target to null. The local copy
    // lets the fields be cleared after the binding drops its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabWidget = null;
    target.mViewPager = null;
    target.tab_item0 = null;
    target.tab_item1 = null;
    target.tab_item2 = null;
  }
}
