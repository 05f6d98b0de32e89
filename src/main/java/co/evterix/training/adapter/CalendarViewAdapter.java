/*
 * Serves a fixed list of ready-made views as ViewPager pages, one page per list entry. The page
 * object handed back to ViewPager is the view itself, which is why isViewFromObject is a plain
 * identity test.
 */
package co.evterix.training.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 日历的ViewPager适配器
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {

    private List<V> views;

    public CalendarViewAdapter(List<V> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public List<V> getViews() {
        return views;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of failing.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // A view still attached to another parent is detached first, because Android's addView
            // throws for a child that already has a parent.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            } else {
                ((ViewGroup) views.get(position).getParent()).removeView(views
                        .get(position));
                container.addView(views.get(position));
            }
        } catch (Exception e) {
        }

        // The view returned here is the key that ViewPager later passes back to destroyItem and
        // isViewFromObject.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
