/*
 * Lists the plans of a category, with at most one selected row. selectedPosition is shared state:
 * row taps set it, setPlans resets it to -1, and the getSelected methods read it. A tap stores the
 * row's adapter position, tells the listener from the base class, then redraws all rows so only
 * the selected row's check box is checked. Each row also shows the plan name, and for plans whose
 * training type is not 1 it shows run count, mileage and time.
 */
package co.evterix.training.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.FontUtils;
import co.evterix.training.R;
import co.evterix.training.R2;
import co.evterix.training.bean.CategoryPlan;

import java.util.ArrayList;
import java.util.List;

public class TrainCategoryPlansAdapter extends TrainCategoryPlansBaseAdapter<TrainCategoryPlansAdapter.PlanVH> {

    private List<CategoryPlan> plans;
    /**
     * -1 means nothing is selected; any other value indexes plans.
     */
    private int selectedPosition = -1;

    public TrainCategoryPlansAdapter() {
        plans = new ArrayList<>();
    }

    /**
     * With no selection, getPlan(-1) throws IndexOutOfBoundsException, so callers check
     * getSelectedPosition() first.
     */
    @Override
    public CategoryPlan getSelectedPlan() {
        return getPlan(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Has the same precondition as getSelectedPlan: a selection must exist.
     */
    @Override
    public int getSelectedPlanId() {
        return getPlan(selectedPosition).getPlanId();
    }

    @Override
    public CategoryPlan getPlan(int position) {
        return plans.get(position);
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the caller's list and drops the selection, since the old index may point at a
     * different plan or past the end of the new list.
     */
    @Override
    public void setPlans(List<CategoryPlan> categoryPlanList) {
        this.plans = categoryPlanList;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PlanVH holder, int position) {
        CategoryPlan plan = plans.get(position);
        // Training type 1 hides the run-count block with GONE, so it takes no space; any other
        // type shows it.
        holder.layout_run_num.setVisibility(plan.getTrainingType() != 1 ? View.VISIBLE : View.GONE);
        holder.tv_train_group_name.setText(plan.getPlanName());
        // Concatenating "" turns the numbers into text; an int passed straight to setText would be
        // read as a string resource id.
        holder.iv_train_group_run_count.setText(plan.getRunNum() + "");
        // With an integer mileage the division truncates, so 2500 is shown as 2.
        holder.iv_train_group_total_meter.setText((plan.getTotalMileage() / 1000) + "");
        holder.iv_train_group_total_second.setText(plan.getTimeSpan() + "");
        // With no selection, the check box state is not touched.
        if (selectedPosition == -1) return;
        if (selectedPosition == position) {
            holder.chk_train_group_check.setChecked(true);
        } else {
            holder.chk_train_group_check.setChecked(false);
        }
    }

    @Override
    public PlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanVH(LayoutInflater.from(parent.getContext()), parent);
    }

    public class PlanVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_train_group_name)
        public TextView tv_train_group_name;
        @BindView(R2.id.iv_train_group_run_count)
        public TextView iv_train_group_run_count;
        @BindView(R2.id.iv_train_group_total_meter)
        public TextView iv_train_group_total_meter;
        @BindView(R2.id.iv_train_group_total_second)
        public TextView iv_train_group_total_second;
        @BindView(R2.id.chk_train_group_check)
        public CompoundButton chk_train_group_check;
        @BindView(R2.id.layout_run_num)
        public LinearLayout layout_run_num;

        public PlanVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.train_item_category_plan, parent, false));
            ButterKnife.bind(this, itemView);

            // All three number views share one typeface loaded from the bundled font asset.
            Typeface typeface = FontUtils.getTypeface("fonts/bebasneue_bold.ttf");

            iv_train_group_run_count.setTypeface(typeface);
            iv_train_group_total_meter.setTypeface(typeface);
            iv_train_group_total_second.setTypeface(typeface);
        }

        @OnClick(R2.id.layout_train_category_plan)
        public void onCategoryPlanClick() {
            // A tap while the row's position is pending (-1) is ignored, so the current selection
            // stays.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Written to the outer adapter's field, so getSelectedPosition and every later bind
            // see the new selection.
            selectedPosition = position;
            if (onSelectClickListener != null) {
                onSelectClickListener.onClick(selectedPosition);
            }
            // A full refresh is used because the previously checked row, wherever it sits, must be
            // redrawn unchecked.
            notifyDataSetChanged();
        }
    }
}
