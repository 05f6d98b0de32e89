/*
 * Maps outer positions to three bands: headers first, then the wrapped adapter's rows, then
 * footers. Each header and footer gets its own view type derived from its index, and
 * onCreateViewHolder turns those types back into fixed holders. Any other type, and the binding of
 * wrapped rows, goes to the wrapped adapter with the header count subtracted. An observer on the
 * wrapped adapter shifts its change notifications by the header count, so only the affected rows
 * are updated.
 */
package co.evterix.app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list's adapter (which may be null) and puts header views before its rows and footer views
 * after them; changes of the wrapped adapter are passed on.
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets HEADER_TYPE_BASE + i and footer j gets FOOTER_TYPE_BASE + j; the wrapped
     * adapter's own types must avoid these ranges, or they would be taken for headers or footers.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE / 2;
    private static final int FOOTER_TYPE_BASE = HEADER_TYPE_BASE / 2;

    protected final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RecyclerView.Adapter wrapped;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a full refresh instead of being shifted.
            notifyDataSetChanged();
        }
    };

    public HeaderViewAdapter(RecyclerView.Adapter wrapped) {
        setWrappedAdapter(wrapped);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        // The observer is taken off the old adapter first so its changes stop reaching this one;
        // null is allowed and counts as zero rows.
        if (wrapped != null) {
            wrapped.unregisterAdapterDataObserver(observer);
        }
        wrapped = adapter;
        if (wrapped != null) {
            wrapped.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public void addHeaderView(View v) {
        headers.add(v);
        notifyDataSetChanged();
    }

    public void addFooterView(View v) {
        footers.add(v);
        notifyDataSetChanged();
    }

    public boolean isHeaderView(View v) {
        return headers.contains(v);
    }

    public boolean isFooterView(View v) {
        return footers.contains(v);
    }

    public int getFootersCount() {
        return footers.size();
    }

    private int getWrappedCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    /** Whether the row at this position is a header or a footer (a row of the whole width). */
    public boolean isHeaderOrFooter(int position) {
        // For example, with 2 headers and 5 rows, positions 0..1 and 7 onward are headers or
        // footers.
        return position < headers.size() || position >= headers.size() + getWrappedCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getWrappedCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        }
        int inner = position - headers.size();
        if (inner < getWrappedCount()) {
            return wrapped.getItemViewType(inner);
        }
        // For example, with 2 headers and 5 rows, position 8 gives inner 6 and footer index 1.
        return FOOTER_TYPE_BASE + inner - getWrappedCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - HEADER_TYPE_BASE));
        }
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - FOOTER_TYPE_BASE));
        }
        // Any other type belongs to the wrapped adapter, which must therefore be non-null whenever
        // such a type can appear.
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are fixed and are not bound; wrapped rows are bound at their
        // position minus the header count.
        if (!(holder instanceof FixedViewHolder)) {
            wrapped.onBindViewHolder(holder, position - headers.size());
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
