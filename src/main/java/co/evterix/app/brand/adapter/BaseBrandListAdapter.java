/*
 * Backs brand list screens that show one flat list of section titles, "more" rows and detail
 * entries. The view type comes from each item's runtime class, and title and "more" rows are
 * created and bound here. Any other item is left to the subclass through createItemHolder and
 * bindItemHolder.
 */
package co.evterix.app.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.evterix.app.R;
import co.evterix.app.brand.bean.BrandMore;
import co.evterix.app.brand.bean.BrandTitle;

import com.thejoyrun.pullupswiperefreshlayout.FooterView;
import com.thejoyrun.pullupswiperefreshlayout.recycler.ListRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBrandListAdapter extends ListRecyclerViewAdapter<ListRecyclerViewAdapter.BaseViewHolder, FooterView> {

    /**
     * Null until addData or setItems runs, and getListCount reports 0 while it is null.
     */
    public List<Object> items;

    private static final int VIEW_TYPE_TITLE = 1;
    private static final int VIEW_TYPE_MORE = 2;
    private static final int VIEW_TYPE_DETAIL = 3;

    public BaseBrandListAdapter(Context context) {
        super(context);
    }

    /**
     * Appends without sending any change notification, so the caller must refresh the view.
     */
    public void addData(List<Object> list) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.addAll(list);
    }

    /**
     * Anything that is neither a BrandTitle nor a BrandMore is typed as a detail item and reaches
     * createItemHolder.
     */
    @Override
    public int getItemType(int position) {
        Object data = items.get(position);
        if (data instanceof BrandTitle) {
            return VIEW_TYPE_TITLE;
        }
        else if (data instanceof BrandMore) {
            return VIEW_TYPE_MORE;
        }

        return VIEW_TYPE_DETAIL;
    }

    @Override
    public int getListCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Stores the caller's list by reference, so a later addData appends into that same list.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    @Override
    public void onBindViewContentHolder(BaseViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, and each cast assumes the
        // item at that position matches its holder.
        if (holder instanceof BrandTitleVH) {
            BrandTitleVH titleVH = (BrandTitleVH) holder;
            titleVH.bindTitle((BrandTitle) items.get(position));
        }
        else if(holder instanceof BrandMoreVH) {
            BrandMoreVH moreVH = (BrandMoreVH) holder;
            moreVH.bindBrandMore((BrandMore) items.get(position));
        }
        else {
            bindItemHolder(holder,position);
        }
    }

    public abstract void bindItemHolder(BaseViewHolder holder,int position);

    @Override
    public BaseViewHolder onCreateViewContentHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_title, parent, false);
            return new BrandTitleVH(view);
        }
        else if(viewType == VIEW_TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_more, parent, false);
            return new BrandMoreVH(view);
        }

        return createItemHolder(parent,viewType);
    }

    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);
}
