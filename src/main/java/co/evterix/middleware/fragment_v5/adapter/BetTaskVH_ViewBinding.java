/*
 * Connects the run button of a BetTaskVH to its onViewClicked handler through a debouncing click
 * listener, after the parent binding has run, and undoes this in unbind.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class BetTaskVH_ViewBinding extends BaseTaskVH_ViewBinding {
  private BetTaskVH target;

  private View runButtonView;

  @UiThread
  public BetTaskVH_ViewBinding(final BetTaskVH target, View source) {
    super(target, source);

    this.target = target;

    runButtonView = Utils.findRequiredView(source, R.id.btn_run, "method 'onViewClicked'");
    runButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is cleared on the first; the button listener is
    // removed before the parent binding is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    runButtonView.setOnClickListener(null);
    runButtonView = null;

    super.unbind();
  }
}
