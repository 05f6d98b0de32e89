/*
 * Holds one ViewPager that fills the frame and a private copy of the items. setBannerData copies
 * the list and installs a fresh adapter, and the pager then asks that adapter for pages as it
 * needs them. Each page is built from the layout id, or as an ImageView when the id is 0, and is
 * then handed to the load adapter. Set the load adapter before the data, because pages that are
 * already built are not loaded again. The click listener is read at tap time, so it may be set or
 * changed at any point.
 */
package com.priradex.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A banner of adverts: a ViewPager with one page a data item. Each page is the given layout (or
 * an ImageView), filled by the load adapter; a tap on a page goes to the item click listener.
 * Both are called with (banner, item, page view, position).
 */
public class PriradexBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private int itemLayoutId;
    /**
     * Called each time the pager builds a page, so one position can be loaded many times as pages
     * are destroyed and built again.
     */
    private Function4<? super PriradexBanner, Object, ? super View, ? super Integer, Unit> loadAdapter;
    /**
     * Read only when a page is tapped, so replacing it also affects pages that already exist.
     */
    private Function4<? super PriradexBanner, Object, ? super View, ? super Integer, Unit> itemClickListener;

    public PriradexBanner(Context context) {
        this(context, null);
    }

    public PriradexBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getItemCount() {
        return data.size();
    }

    public void setBannerLoadAdapter(Function4<? super PriradexBanner, Object, ? super View, ? super Integer, Unit> loadAdapter) {
        this.loadAdapter = loadAdapter;
    }

    public void setOnBannerItemClickListener(Function4<? super PriradexBanner, Object, ? super View, ? super Integer, Unit> listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removes every listener that was added before, so only the latest one receives page
        // changes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    /** How long, in milliseconds, the pager takes to slide to the next page. */
    public void setScrollDuration(int duration) {
        try {
            // Swaps the pager's private scroller, through reflection, for one with a fixed
            // duration. This relies on the ViewPager field names mScroller and sInterpolator.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // sInterpolator is static, which is why it is read with get(null). The new scroller
            // keeps the pager's own easing and only changes the duration.
            scroller.set(viewPager, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // The duration the pager works out is dropped. For example,
                    // setScrollDuration(800) makes every slide started through this scroller last
                    // 800 ms.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own duration.
        }
    }

    /** Each page an ImageView. */
    public void setBannerData(List<?> items) {
        setBannerData(0, items);
    }

    public void setBannerData(int layoutId, List<?> items) {
        // A value of 0 is the signal that instantiateItem checks to build a plain ImageView page.
        itemLayoutId = layoutId;
        data.clear();
        // The items are copied, so later edits to the caller's list do not reach the pager until
        // this method is called again.
        data.addAll(items);
        // A fresh adapter makes the pager drop its current pages and build them again from the new
        // data.
        viewPager.setAdapter(new BannerAdapter());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the right
            // test here.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page;
            if (itemLayoutId != 0) {
                // attachToRoot is false, so the view is returned on its own. It is added to the
                // container below, only after loading and click setup.
                page = LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = image;
            }
            // The lambda captures item and position, so a tap reports the values the page was
            // built with.
            Object item = data.get(position);
            if (loadAdapter != null) {
                loadAdapter.invoke(PriradexBanner.this, item, page, position);
            }
            page.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.invoke(PriradexBanner.this, item, page, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page view, so removing it from the container is enough to drop the
            // page.
            container.removeView((View) object);
        }
    }
}
