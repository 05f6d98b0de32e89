/*
 * Looks up four required views of the shoe detail screen into the activity's fields when
 * constructed, and clears them on unbind. Construction comes first, and unbind works only once.
 */
package co.evterix.shoe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.shoe.R;

/**
 * Binds the shoe detail's pager and its "n/size" guide (its four @BindView fields), as
 * Butterknife's processor would.
 */
public class UserShoeDetailActivity_ViewBinding implements Unbinder {
  private UserShoeDetailActivity target;

  @UiThread
  public UserShoeDetailActivity_ViewBinding(UserShoeDetailActivity target) {
    // With no root given, lookups search the whole window's decor view, so the activity's content
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserShoeDetailActivity_ViewBinding(UserShoeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view is of another class; the
    // quoted name only labels that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_position_guide = Utils.findRequiredViewAsType(source, R.id.ll_position_guide, "field 'll_position_guide'", LinearLayout.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserShoeDetailActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ll_position_guide = null;
    target.tv_position = null;
    target.tv_num = null;
  }
}
