/*
 * Binds the list preview activity's recycler view, toolbar background view and start-next button
 * by id, and unbind sets them back to null. The one-argument form searches the activity's decor
 * view. Each lookup throws if its id is missing, and a second unbind throws because target is
 * already cleared.
 */
package co.evterix.training.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainPlanDetailBaseListActivity_ViewBinding implements Unbinder {
  private TrainPlanDetailBaseListActivity target;

  @UiThread
  public TrainPlanDetailBaseListActivity_ViewBinding(TrainPlanDetailBaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPlanDetailBaseListActivity_ViewBinding(TrainPlanDetailBaseListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The toolbar background field is a plain View, so the lookup does not check the type.
    target.view_toolbar_bg = Utils.findRequiredView(source, R.id.view_toolbar_bg, "field 'view_toolbar_bg'");
    target.btn_train_start_plan_next = Utils.findRequiredViewAsType(source, R.id.btn_train_start_plan_next, "field 'btn_train_start_plan_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanDetailBaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.view_toolbar_bg = null;
    target.btn_train_start_plan_next = null;
  }
}
