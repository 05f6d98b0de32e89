package co.evterix.app.activity.tools.media.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import android.util.SparseArray;
import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter built from RecyclerView view holders: a page's holder is made by createItem,
 * filled by bindItem, and kept for reuse when its page leaves. notifyDataSetChanged rebinds every
 * page shown. Some adapters name the same steps as a RecyclerView adapter does (onCreateViewHolder,
 * onBindViewHolder, getItemCount, getItemViewType): each pair stands for one step, and an adapter
 * overrides one name of each. Holders are kept for reuse by view type.
 */
public abstract class RecyclerPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapter {
    private final SparseArray<List<VH>> recycled = new SparseArray<>();
    /** The holder of each page shown, by position. */
    private final SparseArray<VH> shown = new SparseArray<>();

    public VH createItem(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void bindItem(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    public int getItemCount() {
        return 0;
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /** The holder of the page at position while it is shown, else null. */
    public VH getViewHolder(int position) {
        return shown.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        List<VH> kept = recycled.get(viewType);
        VH holder = kept == null || kept.isEmpty() ? createItem(container, viewType) : kept.remove(kept.size() - 1);
        shown.put(position, holder);
        bindItem(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        if (shown.get(position) == holder) {
            shown.remove(position);
        }
        int viewType = getItemViewType(position);
        if (recycled.get(viewType) == null) {
            recycled.put(viewType, new ArrayList<>());
        }
        recycled.get(viewType).add(holder);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((RecyclerView.ViewHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
