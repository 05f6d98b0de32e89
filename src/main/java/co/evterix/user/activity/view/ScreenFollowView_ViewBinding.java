/*
 * Binds a ScreenFollowView to its layout. The constructor resolves the two labels and the checkbox
 * into the view's public fields. It then routes debounced clicks from the checkbox and from the
 * layout_user row to onCheckbox and onLayout, which both toggle the row. unbind clears the fields
 * and listeners, and it is valid only once per binding.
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

public class ScreenFollowView_ViewBinding implements Unbinder {
  private ScreenFollowView target;

  private View layoutView;

  private View checkboxView;

  @UiThread
  public ScreenFollowView_ViewBinding(ScreenFollowView target) {
    // The row's children live inside the view itself, so the view also serves as the lookup root.
    this(target, target);
  }

  @UiThread
  public ScreenFollowView_ViewBinding(final ScreenFollowView target, View source) {
    this.target = target;

    View view;
    target.mTvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'mTvScreenName'", TextView.class);
    // The count label is still required even though this view hides it, so the shared layout must
    // keep tv_screen_num.
    target.mTvScreenNum = Utils.findRequiredViewAsType(source, R.id.tv_screen_num, "field 'mTvScreenNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckbox'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onLayout'");
    // The listener is stored so unbind can remove it from the row.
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
    ScreenFollowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the guard above.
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
