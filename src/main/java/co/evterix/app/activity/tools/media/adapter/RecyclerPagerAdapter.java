package co.evterix.app.activity.tools.media.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter built from RecyclerView view holders: a page's holder is made by createItem,
 * filled by bindItem, and kept for reuse when its page leaves. notifyDataSetChanged rebinds every
 * page shown.
 */
public abstract class RecyclerPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapter {
    private final List<VH> recycled = new ArrayList<>();

    public abstract VH createItem(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = recycled.isEmpty() ? createItem(container, 0) : recycled.remove(recycled.size() - 1);
        bindItem(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        recycled.add(holder);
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
