/*
 * Wires the second plan row layout. The chk_train_group_check view goes into the holder's
 * iv_train_group_check field and the description view into tv_train_plan_desc. Taps on
 * layout_train_category_plan call onCategoryPlanClick. unbind clears these and throws on a second
 * call.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainCategoryPlansType2Adapter$PlanVH_ViewBinding implements Unbinder {
    private TrainCategoryPlansType2Adapter.PlanVH target;

    private View layoutPlanView;

    @UiThread
    public TrainCategoryPlansType2Adapter$PlanVH_ViewBinding(final TrainCategoryPlansType2Adapter.PlanVH target, View source) {
        this.target = target;

        View view;
        // Throws if either required view is missing or has another class, naming the field in the
        // message.
        target.iv_train_group_check = Utils.findRequiredViewAsType(source, R.id.chk_train_group_check, "field 'iv_train_group_check'", CompoundButton.class);
        target.tv_train_plan_desc = Utils.findRequiredViewAsType(source, R.id.tv_train_plan_desc, "field 'tv_train_plan_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_train_category_plan, "method 'onCategoryPlanClick'");
        layoutPlanView = view;
        // Repeat taps that come before the debounce resets are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryPlanClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainCategoryPlansType2Adapter.PlanVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_train_group_check = null;
        target.tv_train_plan_desc = null;

        // Detaching the listener drops the row view's reference to the holder.
        layoutPlanView.setOnClickListener(null);
        layoutPlanView = null;
    }
}
