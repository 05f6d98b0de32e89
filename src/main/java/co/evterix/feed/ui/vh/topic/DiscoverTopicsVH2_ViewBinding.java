/*
 * Connects DiscoverTopicsVH2's radio group and view pager to their views in the layout by id. The
 * constructor throws if either view is missing or has the wrong type. unbind clears both fields,
 * and a second call throws IllegalStateException.
 */
package co.evterix.feed.ui.vh.topic;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.feed.R;

public class DiscoverTopicsVH2_ViewBinding implements Unbinder {
  private DiscoverTopicsVH2 target;

  @UiThread
  public DiscoverTopicsVH2_ViewBinding(DiscoverTopicsVH2 target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radios, "field 'mRadioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverTopicsVH2 target = this.target;
    // Nulling target before the fields makes a second unbind fail here, not halfway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.viewPager = null;
  }
}
