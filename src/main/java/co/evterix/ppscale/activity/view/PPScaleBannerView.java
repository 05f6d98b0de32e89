/*
 * Shows a paging row of advert pictures. setAdverts copies the given adverts into the view's own
 * list and installs a fresh adapter, and each page loads one advert's imgUrl with Glide. The
 * adapter reads that shared list, so its page count follows it. setListener passes each page the
 * pager selects on to an OnBannerListener.
 */
package co.evterix.ppscale.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evterix.app.bean.PublicAdvert;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The body scale's advert banner: one page an advert picture; the listener hears each page that
 * comes up.
 */
public class PPScaleBannerView extends ViewPager {

    public interface OnBannerListener {
        void onPageSelected(int position);
    }

    private final List<PublicAdvert> adverts = new ArrayList<>();

    public PPScaleBannerView(Context context) {
        super(context);
    }

    public PPScaleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing and then adding copies the caller's entries, so later changes to the caller's list
     * don't reach the pages. An empty list gives zero pages.
     */
    public void setAdverts(List<PublicAdvert> list) {
        adverts.clear();
        adverts.addAll(list);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adverts.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(image).load(adverts.get(position).imgUrl).into(image);
                container.addView(image);
                // The ImageView is itself the page key. instantiateItem returns it,
                // isViewFromObject matches it by identity, and destroyItem casts the key back to a
                // View to remove it.
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Wraps the listener in a page-change listener that forwards only page selections. Each call
     * adds one more such wrapper.
     */
    public void setListener(final OnBannerListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        });
    }
}
