/*
 * Wires btn_run of a TrainTaskVH to its onViewClicked through a debouncing listener, on top of the
 * base task binding that the constructor runs first. unbind checks and clears its own target,
 * removes the listener, then calls the base unbind; a second call throws IllegalStateException.
 */
package co.evterix.middleware.fragment_v5.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.middleware.R;

public class TrainTaskVH_ViewBinding extends BaseTaskVH_ViewBinding {
  private TrainTaskVH target;

  /**
   * Stored so unbind can detach the listener from btn_run.
   */
  private View runButton;

  @UiThread
  public TrainTaskVH_ViewBinding(final TrainTaskVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_run, "method 'onViewClicked'");
    runButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    runButton.setOnClickListener(null);
    runButton = null;

    super.unbind();
  }
}
