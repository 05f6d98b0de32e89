/*
 * Binds the single title TextView of a TrainPlanDetailTitleVH. The constructor finds it under the
 * source view by the header date id and stores it in tv_plan_detail_title, and unbind clears that
 * field. Only one unbind is allowed per binding; a second call throws because target is already
 * null.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class PlanDetailsAdapter$TrainPlanDetailTitleVH_ViewBinding implements Unbinder {
    private PlanDetailsAdapter.TrainPlanDetailTitleVH target;

    @UiThread
    public PlanDetailsAdapter$TrainPlanDetailTitleVH_ViewBinding(PlanDetailsAdapter.TrainPlanDetailTitleVH target, View source) {
        this.target = target;

        // The layout id differs from the field name; the description string refers to the field,
        // so a lookup failure names tv_plan_detail_title.
        target.tv_plan_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_start_plan_detail_header_date, "field 'tv_plan_detail_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanDetailsAdapter.TrainPlanDetailTitleVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_plan_detail_title = null;
    }
}
