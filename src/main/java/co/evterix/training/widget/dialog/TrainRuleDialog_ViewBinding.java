/*
 * Attaches the rules dialog's confirm handler to the btn_confirm view under a root, by default the
 * dialog window's decor view, through a debouncing listener. There are no fields to bind. unbind
 * only detaches the listener, and a second call throws because target is already null.
 */
package co.evterix.training.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainRuleDialog_ViewBinding implements Unbinder {
  private TrainRuleDialog target;

  private View btnConfirm;

  @UiThread
  public TrainRuleDialog_ViewBinding(TrainRuleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainRuleDialog_ViewBinding(final TrainRuleDialog target, View source) {
    this.target = target;

    View view;
    // The lookup is required: without a btn_confirm view, construction fails with a message naming
    // onConfirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirm = view;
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
    TrainRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeat call throws instead of
    // reaching the already-nulled button.
    this.target = null;


    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
