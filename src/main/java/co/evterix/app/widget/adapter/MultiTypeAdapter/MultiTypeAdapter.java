/*
 * Lets one RecyclerView show items of several classes. register pairs a class with a
 * BaseItemAdapter, and an item's view type is the index of the first pair whose class matches it.
 * Creating and binding holders are handed to that pair's item adapter. Registration order decides
 * which adapter an item gets, and every item class must be covered before the list is shown.
 */
package co.evterix.app.widget.adapter.MultiTypeAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.core.widget.adapter.item.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several classes: each class is drawn by the
 * BaseItemAdapter registered for it.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Parallel lists: index i of classes goes with index i of itemAdapters, and that index is the
     * view type.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<BaseItemAdapter<?, ?>> itemAdapters = new ArrayList<>();
    private List<?> items;

    /** Told which item of which data type was picked. */
    public interface OnItemClickListener {
        void onItemClick(int dataType, int position);
    }

    public MultiTypeAdapter() {
        this(new ArrayList<>());
    }

    /**
     * The list is kept as given, not copied.
     */
    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public MultiTypeAdapter register(Class<?> clazz, BaseItemAdapter<?, ?> itemAdapter) {
        classes.add(clazz);
        itemAdapters.add(itemAdapter);
        // Each item adapter gets a back reference to this adapter.
        itemAdapter.setAdapter(this);
        return this;
    }

    public void setItems(List<?> items) {
        // Only swaps the list; no notify method is called here.
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    public boolean isItemOfType(int position, Class<?> type) {
        // Out-of-range positions give false instead of throwing.
        return position >= 0 && position < items.size() && type.isInstance(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The first match wins, so a subclass must be registered before its superclass; with
        // Object registered first, every item would get type 0.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        // An item of an unregistered class fails here rather than drawing nothing.
        throw new IllegalStateException("no item adapter registered for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemAdapter<?, ?> itemAdapter = itemAdapters.get(viewType);
        // The item adapter's context is set from the parent before the holder is made.
        itemAdapter.setContext(parent.getContext());
        return itemAdapter.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the item's class, so the adapter picked always
        // matches the one that created the holder's type.
        BaseItemAdapter itemAdapter = itemAdapters.get(getItemViewType(position));
        itemAdapter.onBindViewHolder(holder, items.get(position), position);
    }
}
