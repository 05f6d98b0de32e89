/*
 * Binds a caller-owned list of type filters to one-TextView rows: each row shows a filter's name
 * and is selected when the filter is checked, and a tap hands its current position to the
 * listener. The list is kept by reference, so changes to it show after the caller notifies this
 * adapter.
 */
package co.evterix.solnolio.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioTypeFilter;

/**
 * The check-in list's type filters, one row each; the checked one is shown selected, and a tapped
 * row goes to the listener by its position.
 */
public class SolnoLioFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<SolnoLioTypeFilter> filters;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int po);
    }

    public SolnoLioFilterAdapter(Context context, List<SolnoLioTypeFilter> filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_solnolio_filter, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SolnoLioTypeFilter filter = filters.get(position);
        // The inflated layout's root must be the TextView itself, or this cast throws.
        TextView name = (TextView) holder.itemView;
        name.setText(filter.getName());
        name.setSelected(filter.isCheck());
        name.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Read at tap time, so a moved row still reports where it is now.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
