/*
 * Adds the start button's click to the bindings its parent class makes from the same source view,
 * which is the window's decor view by default. unbind clears this class's state first, then the
 * parent's.
 */
package co.evterix.training.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

/**
 * Binds the start button's click (onStartPlanClick) on top of the list screen's views.
 */
public class TrainStartPlanActivity_ViewBinding extends TrainPlanDetailBaseListActivity_ViewBinding {
  private TrainStartPlanActivity target;

  private View startPlanButtonView;

  @UiThread
  public TrainStartPlanActivity_ViewBinding(TrainStartPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainStartPlanActivity_ViewBinding(final TrainStartPlanActivity target, View source) {
    super(target, source);
    this.target = target;

    // Fails at once if the layout has no such view, and names the method in the message.
    View view = Utils.findRequiredView(source, R.id.btn_train_start_plan_next, "method 'onStartPlanClick'");
    startPlanButtonView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPlanClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startPlanButtonView.setOnClickListener(null);
    startPlanButtonView = null;

    super.unbind();
  }
}
