/*
 * Binds a PlanIntroVH header holder to the six views inside its root view by id, and unbind clears
 * those fields again. No click listeners are attached, so unbind only nulls fields. A second
 * unbind throws because the first one clears target.
 */
package co.evterix.training.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.training.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TrainPlanDetailBaseListActivity$PlanIntroVH_ViewBinding implements Unbinder {
  private TrainPlanDetailBaseListActivity.PlanIntroVH target;

  @UiThread
  public TrainPlanDetailBaseListActivity$PlanIntroVH_ViewBinding(TrainPlanDetailBaseListActivity.PlanIntroVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated header layout or the view has
    // another type. The quoted text names the field in the message.
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_tran_distance = Utils.findRequiredViewAsType(source, R.id.tv_tran_distance, "field 'tv_tran_distance'", TextView.class);
    target.tv_tran_days = Utils.findRequiredViewAsType(source, R.id.tv_tran_days, "field 'tv_tran_days'", TextView.class);
    target.tv_plan_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tv_plan_time'", TextView.class);
    target.tv_plan_content = Utils.findRequiredViewAsType(source, R.id.tv_plan_content, "field 'tv_plan_content'", TextView.class);
    target.iv_plan_bg = Utils.findRequiredViewAsType(source, R.id.iv_plan_bg, "field 'iv_plan_bg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanDetailBaseListActivity.PlanIntroVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plan_name = null;
    target.tv_tran_distance = null;
    target.tv_tran_days = null;
    target.tv_plan_time = null;
    target.tv_plan_content = null;
    target.iv_plan_bg = null;
  }
}
