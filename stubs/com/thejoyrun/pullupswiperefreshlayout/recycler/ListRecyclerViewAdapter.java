// Stand-in for PullUpSwipeRefreshLayout's ListRecyclerViewAdapter
// (com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter), which no registry serves: written
// from this project's adapters.
package com.thejoyrun.pullupswiperefreshlayout.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thejoyrun.pullupswiperefreshlayout.FooterView;

/**
 * The rows of the list (getListCount of them), then the footer while its ListRecyclerView shows one; with no
 * rows, the list's empty view instead.
 */
public abstract class ListRecyclerViewAdapter<VH extends ListRecyclerViewAdapter.BaseViewHolder, F extends FooterView>
        extends RecyclerView.Adapter<ListRecyclerViewAdapter.BaseViewHolder> {

    private static final int TYPE_FOOTER = -2001;
    private static final int TYPE_EMPTY = -2002;

    protected Context mContext;
    private ListRecyclerView mListRecyclerView;

    public ListRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getListCount();

    public abstract int getItemType(int position);

    public abstract VH onCreateViewContentHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewContentHolder(VH holder, int position);

    public void onBindFooterView(F footerView, int position) {
    }

    private boolean showsEmptyView() {
        return getListCount() == 0 && mListRecyclerView != null && mListRecyclerView.getListEmptyView() != null;
    }

    private boolean showsFooter() {
        return mListRecyclerView != null && mListRecyclerView.isFooterViewShow();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof ListRecyclerView) {
            mListRecyclerView = (ListRecyclerView) recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return getListCount() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return position < getListCount() ? getItemType(position) : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View emptyView = mListRecyclerView.getListEmptyView();
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder(emptyView);
        }
        if (viewType == TYPE_FOOTER) {
            FooterView footerView = new FooterView(parent.getContext());
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footerView);
        }
        return onCreateViewContentHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            onBindFooterView((F) holder.itemView, position);
        } else if (viewType != TYPE_EMPTY) {
            onBindViewContentHolder((VH) holder, position);
        }
    }
}
