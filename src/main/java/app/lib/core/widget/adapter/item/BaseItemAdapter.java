package app.lib.core.widget.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the items of one class in a MultiTypeAdapter: makes their view holders and binds each item.
 */
public abstract class BaseItemAdapter<VH extends RecyclerView.ViewHolder, T> {
    private Context context;
    private RecyclerView.Adapter<?> adapter;

    /** The context of the list it draws into, once it has made a holder. */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The list adapter it is registered in. */
    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, T item, int position);
}
