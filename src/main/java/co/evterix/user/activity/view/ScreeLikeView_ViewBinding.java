/*
 * Connects a ScreeLikeView to its inflated layout. The constructor finds the two labels and the
 * checkbox, stores them in the view's public fields, and adds debounced click listeners so that
 * both the checkbox and the layout_user row call the view's toggle handlers. unbind undoes this:
 * it clears those fields and detaches both listeners. It may run only once after construction.
 */
package co.evterix.user.activity.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.user.R;

public class ScreeLikeView_ViewBinding implements Unbinder {
  private ScreeLikeView target;

  private View layoutView;

  private View checkboxView;

  @UiThread
  public ScreeLikeView_ViewBinding(ScreeLikeView target) {
    // The view itself is the search root, because its children were inflated directly into it.
    this(target, target);
  }

  @UiThread
  public ScreeLikeView_ViewBinding(final ScreeLikeView target, View source) {
    this.target = target;

    View view;
    target.mTvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'mTvScreenName'", TextView.class);
    target.mTvScreenNum = Utils.findRequiredViewAsType(source, R.id.tv_screen_num, "field 'mTvScreenNum'", TextView.class);
    // Utils.findRequiredView throws an exception naming the field if the layout lacks
    // R.id.checkbox, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckbox'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // A reference is kept here so unbind can still detach the listener after target.mCheckBox has
    // been set to null.
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onLayout'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeLikeView target = this.target;
    // Clearing target further down makes a second unbind fail this check instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScreenName = null;
    target.mTvScreenNum = null;
    target.mCheckBox = null;

    checkboxView.setOnClickListener(null);
    checkboxView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
