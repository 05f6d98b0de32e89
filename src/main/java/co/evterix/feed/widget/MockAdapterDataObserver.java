package co.evterix.feed.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a RecyclerView adapter's rows inside a plain ViewGroup, without a list: on every change
 * the rows are created and bound again, one child each, in order.
 */
public class MockAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    public ViewGroup container;
    public RecyclerView.Adapter adapter;

    public MockAdapterDataObserver(ViewGroup container, RecyclerView.Adapter adapter) {
        this.container = container;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        container.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            container.addView(holder.itemView);
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
