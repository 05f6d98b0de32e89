/*
 * Binds a TrainPlanDetailVH to its row layout by storing three TextViews found under the source
 * view in the holder's fields. It also gives the linear_plan_detail container a debounced click
 * listener that calls onPlanDetailClick. unbind clears the fields and removes that listener, and
 * it may be called only once.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class PlanDetailsAdapter$TrainPlanDetailVH_ViewBinding implements Unbinder {
    private PlanDetailsAdapter.TrainPlanDetailVH target;

    /**
     * Kept here because the holder has no field for the container, and unbind still needs it to
     * detach the listener.
     */
    private View itemClickView;

    @UiThread
    public PlanDetailsAdapter$TrainPlanDetailVH_ViewBinding(final PlanDetailsAdapter.TrainPlanDetailVH target, View source) {
        this.target = target;

        target.tv_plan_detail_day = Utils.findRequiredViewAsType(source, R.id.tv_start_plan_detail_day, "field 'tv_plan_detail_day'", TextView.class);
        target.tv_plan_detail_week = Utils.findRequiredViewAsType(source, R.id.tv_start_plan_detail_week, "field 'tv_plan_detail_week'", TextView.class);
        target.tv_plan_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_start_plan_detail_title, "field 'tv_plan_detail_title'", TextView.class);
        View view;
        // Only the click target is needed, so the view is not cast, and its description names just
        // the method.
        itemClickView = view = Utils.findRequiredView(source, R.id.linear_plan_detail, "method 'onPlanDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked container view is passed on as the view argument.
                target.onPlanDetailClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanDetailsAdapter.TrainPlanDetailVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_plan_detail_day = null;
        target.tv_plan_detail_week = null;
        target.tv_plan_detail_title = null;

        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
