// Stand-in for the provider registry of BaseRecyclerViewAdapterHelper 2.x, which no registry serves:
// MultipleItemAdapter's providers (mProviderDelegate), keyed by view type.
package com.chad.library.adapter.base.provider;

import android.util.SparseArray;

public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
