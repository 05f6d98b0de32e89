/*
 * Declares the selection API that both plan adapters implement, so a screen can hold either one
 * through this type. It also holds the select listener, which their rows call with the tapped
 * position after updating the selection.
 */
package co.evterix.training.adapter;

import androidx.recyclerview.widget.RecyclerView;

import co.evterix.training.bean.CategoryPlan;

import java.util.List;

public abstract class TrainCategoryPlansBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Public so the subclasses' inner holders can read it; while it is null, taps only change the
     * selection.
     */
    public OnSelectClickListener onSelectClickListener;

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public abstract CategoryPlan getSelectedPlan();

    public abstract int getSelectedPlanId();

    public abstract CategoryPlan getPlan(int position);

    public abstract int getSelectedPosition();

    public abstract void setPlans(List<CategoryPlan> categoryPlanList);

    public interface OnSelectClickListener {
        void onClick(int position);
    }
}
