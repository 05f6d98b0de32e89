/*
 * A variant of the plan list in which each row shows only the plan description and a check box. It
 * keeps the same selection rules. selectedPosition starts at -1 and is reset to -1 by setPlans. A
 * tap stores the tapped position, calls the shared select listener and rebinds every row. The
 * selected getters need a selection to exist.
 */
package co.evterix.training.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

public class TrainCategoryPlansType2Adapter extends TrainCategoryPlansBaseAdapter<TrainCategoryPlansType2Adapter.PlanVH> {

    private List<CategoryPlan> plans;
    /**
     * -1 for no selection, otherwise an index into plans.
     */
    private int selectedPosition = -1;

    public TrainCategoryPlansType2Adapter() {
        plans = new ArrayList<>();
    }

    /**
     * Throws IndexOutOfBoundsException while selectedPosition is -1.
     */
    @Override
    public CategoryPlan getSelectedPlan() {
        return getPlan(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public int getSelectedPlanId() {
        // Reads through getPlan, so the same -1 precondition applies.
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
     * Resetting to -1 keeps an old index from pointing at a different plan in the new list.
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
        holder.tv_train_plan_desc.setText(plan.getPlanDesc());

        // Without a selection, the check box is not touched.
        if (selectedPosition == -1) return;
        if (selectedPosition == position) {
            holder.iv_train_group_check.setChecked(true);
        } else {
            holder.iv_train_group_check.setChecked(false);
        }
    }

    @Override
    public PlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanVH(LayoutInflater.from(parent.getContext()), parent);
    }

    public class PlanVH extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_train_plan_desc)
        public TextView tv_train_plan_desc;
        @BindView(R2.id.chk_train_group_check)
        public CompoundButton iv_train_group_check;

        public PlanVH(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.train_item_category_plan_type2, parent, false));
            ButterKnife.bind(this, itemView);

            // The same bold font used for numbers elsewhere is applied here to the description
            // text.
            Typeface typeface = FontUtils.getTypeface("fonts/bebasneue_bold.ttf");
            tv_train_plan_desc.setTypeface(typeface);
        }

        @OnClick(R2.id.layout_train_category_plan)
        public void onCategoryPlanClick() {
            // A tap while the holder's position is pending is ignored, so the current selection stays.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Assigned on the outer adapter, so getSelectedPosition and the next bind see it.
            selectedPosition = position;
            if (onSelectClickListener != null) {
                onSelectClickListener.onClick(selectedPosition);
            }
            // Redraws all rows so the previously checked row becomes unchecked.
            notifyDataSetChanged();
        }
    }
}
