// Stand-in for the multi-type adapter of this project's modified copy of BaseRecyclerViewAdapterHelper 2.x
// (com.chad.library.adapter.base.MultipleItemAdapter), which no registry serves: written from its callers.
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.provider.ProviderDelegate;

/** Each item's view type (getViewType) picks the provider that inflates, binds and handles taps on its row. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class MultipleItemAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemAdapter() {
        super(0);
    }

    protected abstract int getViewType(T item);

    public void addItemProvider(BaseItemProvider... providers) {
        for (BaseItemProvider provider : providers) {
            provider.setAdapter(this);
            mProviderDelegate.registerProvider(provider);
        }
    }

    private BaseItemProvider provider(int viewType) {
        return mProviderDelegate.getItemProviders().get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = provider(viewType);
        provider.mContext = parent.getContext();
        return createBaseViewHolder(mLayoutInflater.inflate(provider.layout(), parent, false));
    }

    @Override
    protected void onViewHolderCreated(V holder, ViewGroup parent, int viewType) {
        provider(viewType).onViewHolderCreated(holder, parent, viewType);
    }

    @Override
    protected void convert(V helper, T item, int position) {
        BaseItemProvider provider = provider(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, position);
    }

    @Override
    protected void onItemClick(V holder, T item, int position) {
        provider(holder.getItemViewType()).onItemClick(holder, item, position);
    }

    @Override
    protected void onChildClick(V holder, View view, int position) {
        if (getOnItemChildClickListener() != null) {
            super.onChildClick(holder, view, position);
        } else {
            provider(holder.getItemViewType()).onChildClick(holder, getItem(position), position, view);
        }
    }
}
