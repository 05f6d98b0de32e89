/*
 * Binds the plan-finished dialog's two text fields and its confirm handler to views under a root,
 * by default the dialog window's decor view. A missing view or a wrong type fails construction
 * with a message naming the field or method. unbind nulls the fields, detaches the confirm
 * listener and throws if called again.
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

public class TrainFinishDialog_ViewBinding implements Unbinder {
  private TrainFinishDialog target;

  private View btnConfirm;

  @UiThread
  public TrainFinishDialog_ViewBinding(TrainFinishDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainFinishDialog_ViewBinding(final TrainFinishDialog target, View source) {
    this.target = target;

    View view;
    target.tv_train_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_train_plan_name, "field 'tv_train_plan_name'", TextView.class);
    // The field iv_new_plan_tips is filled from the view id iv_finish_plan_tips, so the error text
    // names the field rather than the id.
    target.iv_new_plan_tips = Utils.findRequiredViewAsType(source, R.id.iv_finish_plan_tips, "field 'iv_new_plan_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirm = view;
    // Debouncing drops rapid repeat taps, so cancel is reached once per burst of clicks.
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
    TrainFinishDialog target = this.target;
    // target doubles as the already-unbound flag. It is cleared before the fields so a second call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_train_plan_name = null;
    target.iv_new_plan_tips = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
