/*
 * Shows one small circular tab per ViewPager page in a centred horizontal row and keeps the
 * highlighted tab in step with the pager. setViewPager builds the tabs from the adapter's page
 * count and titles, then registers an internal page listener. That listener re-highlights a tab on
 * each page selection and forwards scroll-state and selection events to the listener set through
 * setOnPageChangeListener. A tab click moves the pager, unless a tab-click listener is set and
 * declines the move, and layout changes reapply the highlight from the pager's current item.
 */
package co.evterix.app.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import co.evterix.app.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.listener.OnTabClickListener;

import java.util.ArrayList;
import java.util.List;

public class SpringIndicator extends FrameLayout {
    private final static int DEFAULT_DURATION = 200 * 15;
    private float expandRatio = .5f;
    private float shrinkRatio = .6f;

    private float restRatio = 1 - shrinkRatio;

    private ViewPager viewPager;
    private LinearLayout container;
    private List<TextView> tabViews;

    private int textColor;
    private float textSize;

    private int itemBackground;
    private float innerRadius;
    private float radius;
    private float strokeWidth;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnPageChangeListener internalPageListener;
    private OnTabClickListener tabClickListener;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * 初始化一些属性参数
     */
    private void initAttributes(AttributeSet attrs) {
        // textColor holds a color resource id, not a color value; populateTabs resolves it with
        // getResources().getColor for each tab.
        textColor = R.color.white;
        // Dimension resources are read as raw pixels, which is why populateTabs applies textSize
        // with COMPLEX_UNIT_PX.
        textSize = getResources().getDimension(R.dimen.textSize_22pt);
        radius = getResources().getDimension(R.dimen.dp_3);
        strokeWidth = getResources().getDimension(R.dimen.dp_2);
        // itemBackground is the unselected tab drawable; setSelectedTextColor puts it back on
        // every tab before marking the current one with the white variant.
        itemBackground = R.drawable.bg_tran_stroke_circle_50p;

        innerRadius = radius - strokeWidth;
        // The container is created only once, here; each later setViewPager call refills it rather
        // than replacing it.
        initContainer();
    }

    private void initContainer() {
        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity.CENTER centres the row of tabs both ways when the tabs take less room than the
        // indicator.
        container.setGravity(Gravity.CENTER);
        addView(container);
    }

    /**
     * 初始化indicatorView
     */
    private void populateTabs() {
        // Each tab is a square of radius * 2 pixels, truncated to int; for example, a radius of
        // 6.5 px gives 13 x 13 px tabs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (radius * 2), (int) (radius * 2));
        tabViews = new ArrayList<>();
        // Clearing the container and replacing tabViews lets setViewPager be called again without
        // stacking a second row of tabs.
        container.removeAllViews();
        // The adapter must be set before setViewPager is called, and the page count is read only
        // here, so a later change in page count shows only after another setViewPager call.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // index is a final copy of i so the click listener below can capture it.
            final int index = i;
            TextView tabView = new TextView(getContext());
            if (viewPager.getAdapter().getPageTitle(i) != null) {
                tabView.setText(viewPager.getAdapter().getPageTitle(i));
            }
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tabView.setTextColor(getResources().getColor(textColor));
            if (itemBackground != 0) {
                tabView.setBackgroundResource(itemBackground);
            }

            // 设置右边距,不能对最后一个view设置margin,所以要加判断
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
            // The gap equals one tab's width and is set after every tab except the last, so n tabs
            // span n*2r + (n-1)*2r pixels; 3 tabs of 12 px span 60 px.
            if (i != viewPager.getAdapter().getCount() - 1) {
                tabParams.setMargins(0, 0, (int) (radius * 2), 0);
            }

            tabView.setLayoutParams(tabParams);
            tabView.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // A set tab-click listener acts as a veto: the pager moves only when
                    // onTabClick returns true, and with no listener every click moves it.
                    if (tabClickListener != null) {
                        if (tabClickListener.onTabClick(index)) {
                            viewPager.setCurrentItem(index);
                        }
                    } else {
                        viewPager.setCurrentItem(index);
                    }
                    // The analytics call runs after the click is handled, whether or not the pager
                    // moved.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tabViews.add(tabView);
            container.addView(tabView);
        }
        // Highlights the pager's current page at once, so the row is right before any page-change
        // event arrives.
        setSelectedTextColor(viewPager.getCurrentItem());
    }


    /**
     * 给ViewPager增加OnPageChangeListener
     */
    private void addPageChangeListener() {
        // Events are forwarded to whatever pageChangeListener is set when they arrive, so
        // setOnPageChangeListener may be called before or after setViewPager.
        internalPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            // Scroll offsets are neither used nor forwarded, so the outer listener gets only
            // scroll-state and selection callbacks.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The highlight is updated before the outer listener runs, so that listener
                // already sees the new tab marked.
                setSelectedTextColor(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(internalPageListener);
    }


    /**
     * Despite the name, this changes backgrounds only. It resets every tab and then marks the tab
     * at position, when there is one (a pager with no pages has none).
     */
    private void setSelectedTextColor(int position) {
        for (TextView tv :
                tabViews) {
            tv.setBackgroundResource(itemBackground);
        }
        if (position >= 0 && position < tabViews.size()) {
            tabViews.get(position).setBackgroundResource(R.drawable.bg_tran_stroke_circle_50p_white);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only when the size or position changed is the highlight reapplied; this reads viewPager,
        // so setViewPager has to run before the first layout.
        if (changed) {
            setSelectedTextColor(viewPager.getCurrentItem());
        }
    }

    /**
     * Holds a single outer listener; a later call replaces it, and null stops the forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Detaching the internal listener from the previous pager stops that pager from
        // re-highlighting tabs that now belong to the new one.
        if (this.viewPager != null && internalPageListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageListener);
        }
        this.viewPager = viewPager;
        // Tabs are built before the listener is registered, so tabViews exists when the first page
        // event reaches setSelectedTextColor.
        populateTabs();
        addPageChangeListener();
    }
}
