/*
 * Connects a BannerTopicsVH to its RadioGroup of dots and its ViewPager by id, and throws if
 * either view is missing. unbind clears both fields once and throws if it is called again.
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

public class BannerTopicsVH_ViewBinding implements Unbinder {
  private BannerTopicsVH target;

  @UiThread
  public BannerTopicsVH_ViewBinding(BannerTopicsVH target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radios, "field 'mRadioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerTopicsVH target = this.target;
    // target is nulled on the first call, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.viewPager = null;
  }
}
