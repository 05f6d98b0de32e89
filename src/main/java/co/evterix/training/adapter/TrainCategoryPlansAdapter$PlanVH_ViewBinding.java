/*
 * Connects a plan row's holder to its views. The constructor finds the name, check box, run count,
 * total meter, total second and run-count layout views by id and assigns them to the holder's
 * public fields. It also routes clicks on layout_train_category_plan to onCategoryPlanClick.
 * unbind clears those fields and the listener, and throws if it is called a second time.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evterix.training.R;

public class TrainCategoryPlansAdapter$PlanVH_ViewBinding implements Unbinder {
    private TrainCategoryPlansAdapter.PlanVH target;

    private View layoutPlanView;

    @UiThread
    public TrainCategoryPlansAdapter$PlanVH_ViewBinding(final TrainCategoryPlansAdapter.PlanVH target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the inflated row or the view is not of the
        // given class; the quoted field name appears in that message.
        target.tv_train_group_name = Utils.findRequiredViewAsType(source, R.id.tv_train_group_name, "field 'tv_train_group_name'", TextView.class);
        target.chk_train_group_check = Utils.findRequiredViewAsType(source, R.id.chk_train_group_check, "field 'chk_train_group_check'", CompoundButton.class);
        target.iv_train_group_run_count = Utils.findRequiredViewAsType(source, R.id.iv_train_group_run_count, "field 'iv_train_group_run_count'", TextView.class);
        target.iv_train_group_total_meter = Utils.findRequiredViewAsType(source, R.id.iv_train_group_total_meter, "field 'iv_train_group_total_meter'", TextView.class);
        target.iv_train_group_total_second = Utils.findRequiredViewAsType(source, R.id.iv_train_group_total_second, "field 'iv_train_group_total_second'", TextView.class);
        target.layout_run_num = Utils.findRequiredViewAsType(source, R.id.layout_run_num, "field 'layout_run_num'", LinearLayout.class);
        // Kept in a field only so unbind can remove the listener later.
        view = Utils.findRequiredView(source, R.id.layout_train_category_plan, "method 'onCategoryPlanClick'");
        layoutPlanView = view;
        // The debouncing listener lets one click through and ignores repeats until its reset runs
        // on the main thread, so a quick double tap selects once.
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
        TrainCategoryPlansAdapter.PlanVH target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_train_group_name = null;
        target.chk_train_group_check = null;
        target.iv_train_group_run_count = null;
        target.iv_train_group_total_meter = null;
        target.iv_train_group_total_second = null;
        target.layout_run_num = null;

        // Clears the listener before dropping the view, so the view no longer holds the holder
        // through the anonymous class.
        layoutPlanView.setOnClickListener(null);
        layoutPlanView = null;
    }
}
