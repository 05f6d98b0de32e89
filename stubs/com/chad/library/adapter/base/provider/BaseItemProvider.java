// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.provider.BaseItemProvider),
// which no registry serves, as this project's modified copy uses it (onViewHolderCreated): the members this
// project calls, written from its callers.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemAdapter;

/** Binds the rows of one view type of a MultipleItemAdapter. */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    private MultipleItemAdapter mAdapter;

    public void setAdapter(MultipleItemAdapter adapter) {
        mAdapter = adapter;
    }

    public MultipleItemAdapter getAdapter() {
        return mAdapter;
    }

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Called once for each new holder of this view type: the place to register child click ids. */
    public void onViewHolderCreated(V holder, ViewGroup parent, int viewType) {
    }

    /** A tap on the row, when the adapter has no item click listener. */
    public void onItemClick(V helper, T data, int position) {
    }

    /** A tap on a registered child view, when the adapter has no child click listener. */
    public void onChildClick(V helper, T data, int position, View view) {
    }
}
