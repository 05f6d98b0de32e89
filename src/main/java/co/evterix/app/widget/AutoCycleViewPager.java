/*
 * Wraps a ViewPager whose adapter builds one image page per AdvertItem from a shared list, and a
 * main-thread Handler that turns the pages. setImageUrls replaces the list and rebuilds the pages.
 * startAutoCycle posts the turn runnable, which reposts itself each interval until stopAutoCycle
 * removes it, and onMeasure derives the height from the width.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of advert pictures: one page a picture, turned to the next every few seconds while
 * cycling (after the last comes the first); a tapped picture is told by its index. Its height is
 * its width divided by the height scale.
 */
public class AutoCycleViewPager extends FrameLayout {
    /** One advert of the carousel: its picture and what identifies it. */
    public static class AdvertItem {
        public final String imgUrl;
        public final String type;
        public final String title;
        public final String exposureUrl;
        public final String id;

        public AdvertItem(String imgUrl, String type, String title, String exposureUrl, String id) {
            this.imgUrl = imgUrl;
            this.type = type;
            this.title = title;
            this.exposureUrl = exposureUrl;
            this.id = id;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int idx);
    }

    private final ViewPager viewPager;
    private final List<AdvertItem> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward with wrap-around: with 3 items, index 2 gives (2 + 1) % 3 = 0. With
     * fewer than two items it only reposts itself, so turning starts once a longer list is set.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
            }
            handler.postDelayed(this, interval);
        }
    };
    private OnItemClickListener listener;
    private float heightScale;
    private long interval;

    public AutoCycleViewPager(Context context) {
        this(context, null);
    }

    public AutoCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(items.get(position).imgUrl);
                // The click reports the position captured when the page was built, which is the
                // item's index in the list.
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so a replaced list does not leave old pictures on screen.
                return POSITION_NONE;
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewHeightScale(float heightScale) {
        this.heightScale = heightScale;
        requestLayout();
    }

    /**
     * adverts must not be null; an empty list hides the whole carousel (GONE) rather than showing
     * a blank pager.
     */
    public void setImageUrls(List<AdvertItem> adverts) {
        items.clear();
        items.addAll(adverts);
        viewPager.getAdapter().notifyDataSetChanged();
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoCycle(long interval) {
        this.interval = interval;
        // Removing the pending turn first keeps repeated calls from stacking several runnables and
        // speeding up the turning.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    public void stopAutoCycle() {
        // Only cancels the pending turn; the interval is kept, and startAutoCycle must be called
        // again to resume.
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is derived only when a scale is set and the width is constrained: width 1080
        // with scale 2 gives an exact height of 540.
        if (heightScale > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / heightScale);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
