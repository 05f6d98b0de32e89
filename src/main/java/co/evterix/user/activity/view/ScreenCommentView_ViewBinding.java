/*
 * Attaches a ScreenCommentView to the widgets inside it. The constructor assigns the name label,
 * the count label and the checkbox to the view's public fields. It then adds debounced listeners
 * so that taps on the checkbox and on the layout_user row reach onCheckbox and onLayout. unbind
 * reverses every assignment and listener exactly once.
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

public class ScreenCommentView_ViewBinding implements Unbinder {
  private ScreenCommentView target;

  private View layoutView;

  private View checkboxView;

  @UiThread
  public ScreenCommentView_ViewBinding(ScreenCommentView target) {
    // The view doubles as the source, since its layout was inflated into itself.
    this(target, target);
  }

  @UiThread
  public ScreenCommentView_ViewBinding(final ScreenCommentView target, View source) {
    this.target = target;

    View view;
    target.mTvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'mTvScreenName'", TextView.class);
    target.mTvScreenNum = Utils.findRequiredViewAsType(source, R.id.tv_screen_num, "field 'mTvScreenNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckbox'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    checkboxView = view;
    // A debounced listener drops a quick repeat tap, so a double tap does not flip the flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckbox();
      }
    });
    // The row container has no field. Only its listener matters, and layoutView keeps it so that
    // listener can be removed.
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
    ScreenCommentView target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here rather than
    // touching the fields again.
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
