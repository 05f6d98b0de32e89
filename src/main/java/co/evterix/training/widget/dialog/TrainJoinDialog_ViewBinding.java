/*
 * Binds the plan-start dialog's two text fields and its confirm handler to views under a root, by
 * default the dialog window's decor view. Each lookup is required and fails with a message naming
 * the field or method. unbind clears the fields and the confirm listener and throws on a second
 * call.
 */
package co.evterix.training.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainJoinDialog_ViewBinding implements Unbinder {
  private TrainJoinDialog target;

  private View btnConfirm;

  @UiThread
  public TrainJoinDialog_ViewBinding(TrainJoinDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainJoinDialog_ViewBinding(final TrainJoinDialog target, View source) {
    this.target = target;

    View view;
    target.tv_train_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_train_plan_name, "field 'tv_train_plan_name'", TextView.class);
    // The iv_new_plan_tips field comes from the view id of the same name. The lookup uses R ids
    // while the dialog's annotations use R2 ids.
    target.iv_new_plan_tips = Utils.findRequiredViewAsType(source, R.id.iv_new_plan_tips, "field 'iv_new_plan_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirm = view;
    // Debouncing collapses a quick double tap on confirm into a single onConfirm call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainJoinDialog target = this.target;
    // A second unbind finds target already null and throws, so the listener is never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_train_plan_name = null;
    target.iv_new_plan_tips = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
