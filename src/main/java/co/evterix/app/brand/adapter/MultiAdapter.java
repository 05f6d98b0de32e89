/*
 * Merges several child RecyclerView adapters into one list, with an optional header slot at
 * position 0. A global position is mapped to a child and its local position by walking the
 * children in order and summing their counts, so positions shift whenever an earlier child grows
 * or shrinks. Each child view type is offset by the child's hashCode and recorded in
 * viewTypeAdapters, so onCreateViewHolder can route the type back to its child. Each child gets a
 * ChildAdapterObserver that re-issues its change notifications at global positions.
 */
package co.evterix.app.brand.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Returned for position 0 when the builder has a header.
     */
    public static final int headerViewType = -1314;

    public List<RecyclerView.Adapter> childAdapters;
    /**
     * Filled by getItemViewType; onCreateViewHolder can resolve only types that getItemViewType
     * has already returned.
     */
    public Map<Integer, RecyclerView.Adapter> viewTypeAdapters = new HashMap<>();
    public Builder2 builder;

    public MultiAdapter(Builder2 builder) {
        this.builder = builder;
        // This is the same list object as builder.adapters. Observers are registered only for the
        // children present at construction.
        this.childAdapters = builder.adapters;
        for (RecyclerView.Adapter adapter : childAdapters) {
            adapter.registerAdapterDataObserver(new ChildAdapterObserver(adapter));
        }
    }

    /**
     * Reverses toItemViewType: with a hash of 1000, child type 2 becomes 1002 and comes back as 2.
     * Int addition and subtraction wrap the same way, so the round trip holds even on overflow.
     */
    private int toChildItemViewType(int itemViewType, RecyclerView.Adapter adapter) {
        return itemViewType - adapter.hashCode();
    }

    private RecyclerView.Adapter getAdapterByViewType(int viewType) {
        return viewTypeAdapters.get(viewType);
    }


    // Offsets the child's view type by the child adapter's hash so types from different children don't collide
    private int toItemViewType(int childPosition, RecyclerView.Adapter adapter) {
        return adapter.getItemViewType(childPosition) + adapter.hashCode();
    }

    @Override
    public int getItemCount() {
        int count = builder.hasHeader ? 1 : 0;
        for (RecyclerView.Adapter adapter: childAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (builder.hasHeader && position == 0) {
            return headerViewType;
        }
        int childPosition = getChildPosition(position);
        RecyclerView.Adapter adapter = getAdapterForPosition(position);
        int itemViewType = toItemViewType(childPosition, adapter);
        // Records which child owns this combined type, the lookup that onCreateViewHolder depends
        // on.
        viewTypeAdapters.put(itemViewType, adapter);
        return itemViewType;
    }


    /**
     * Example: with a header and children of 3 and 2 items, position 4 first checks 3 + 1 > 4,
     * which is false, so the start moves to 4. It then checks 2 + 4 > 4, so the second child owns
     * position 4. Position 0 with a header returns this adapter itself, and a position past the
     * last row throws.
     */
    public RecyclerView.Adapter getAdapterForPosition(int position) {
        int currentPosition = builder.hasHeader ? 1 : 0;
        if (currentPosition != 0 && position == 0) {
            return this;
        }
        for (RecyclerView.Adapter adapter: childAdapters) {
            if (adapter.getItemCount() + currentPosition > position) {
                return adapter;
            }
            currentPosition += adapter.getItemCount();
        }
        throw new RuntimeException("Can't find adapter in " + position);
    }


    /**
     * Same walk as getAdapterForPosition, but returns the offset inside the owning child: in the
     * example above, position 4 gives 4 - 4 = 0. A position beyond every child is returned
     * unchanged rather than throwing.
     */
    public int getChildPosition(int position) {
        int currentPosition = builder.hasHeader ? 1 : 0;
        for (RecyclerView.Adapter adapter: childAdapters) {
            if (adapter.getItemCount() + currentPosition > position) {
                return position - currentPosition;
            }
            currentPosition += adapter.getItemCount();
        }
        return position;
    }


    /**
     * Inverse of getChildPosition, matching the child by reference. A header shifts every result
     * by one, and an adapter that is not a child throws.
     */
    public int getGlobalPosition(RecyclerView.Adapter adapter, int childPosition) {
        int currentPosition = builder.hasHeader ? 1 : 0;
        for (RecyclerView.Adapter subAdapter: childAdapters) {
            if (subAdapter == adapter) {
                return currentPosition + childPosition;
            }
            currentPosition += subAdapter.getItemCount();
        }
        throw new RuntimeException("Can't find adapter " + adapter);
    }


    public void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The span is changed only under a StaggeredGridLayoutManager. A child missing from
        // fullSpanMap gets false, while addAdapter and insertAdapter default to true.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            RecyclerView.Adapter adapter = getAdapterForPosition(position);
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(builder.fullSpanMap.containsKey(adapter) ?
                    builder.fullSpanMap.get(adapter) : false);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The child binds at its local position after the span has been set from the global one.
        RecyclerView.Adapter adapter = getAdapterForPosition(position);
        int childPosition = getChildPosition(position);
        setFullSpanIfNeeded(holder, position);
        adapter.onBindViewHolder(holder, childPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.Adapter adapter = getAdapterByViewType(viewType);
        return adapter.onCreateViewHolder(parent, toChildItemViewType(viewType, adapter));
    }

    public static abstract class Builder2 {

        /**
         * hasHeader adds one row at position 0 and shifts every child row down by one.
         */
        public boolean hasHeader;
        public List<RecyclerView.Adapter> adapters = new ArrayList<>();
        public Map<RecyclerView.Adapter, Boolean> fullSpanMap = new HashMap<>();

        public Builder2 addAdapter(RecyclerView.Adapter adapter) {
            adapters.add(adapter);
            fullSpanMap.put(adapter, true);
            return this;
        }

        public Builder2 addAdapterWithFullSpan(RecyclerView.Adapter adapter, boolean isFullSpan) {
            adapters.add(adapter);
            fullSpanMap.put(adapter, isFullSpan);
            return this;
        }

        /**
         * An index at or past the end appends. Unlike the other adders, this method returns
         * nothing, so it cannot be chained.
         */
        public void insertAdapter(RecyclerView.Adapter adapter, int index) {
            if (adapters.size() > index) {
                adapters.add(index, adapter);
            } else {
                adapters.add(adapter);
            }
            fullSpanMap.put(adapter, true);
        }

        public Builder2 setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

    }

    public class ChildAdapterObserver extends RecyclerView.AdapterDataObserver {

        public RecyclerView.Adapter adapter;

        public ChildAdapterObserver(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            // Notifications go to the enclosing MultiAdapter because this is an inner class; a
            // full change resets the whole merged list.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int childPositionStart, int itemCount) {
            // Child positions are shifted by the rows before this child. For example, with a
            // header and a 3-item first child, the second child's position 0 is reported at 4.
            int positionStart = getGlobalPosition(adapter, childPositionStart);
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int childPositionStart, int itemCount) {
            int positionStart = getGlobalPosition(adapter, childPositionStart);
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromChildPosition, int toChildPosition, int itemCount) {
            int fromPosition = getGlobalPosition(adapter, fromChildPosition);
            int toPosition = getGlobalPosition(adapter, toChildPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int childPositionStart, int itemCount) {
            int positionStart = getGlobalPosition(adapter, childPositionStart);
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
