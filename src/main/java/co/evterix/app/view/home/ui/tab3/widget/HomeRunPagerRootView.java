/*
 * A FrameLayout that, at the start of each touch gesture, reports on the default EventBus whether
 * any of its direct scrollable children sits at its top, then passes the touch on unchanged.
 * onMeasure creates the four child lists once, and onLayout sorts the direct children into them by
 * type. isAtTop reads those lists when a touch starts, so a measure pass must run before any
 * layout or touch reaches this view.
 */
package co.evterix.app.view.home.ui.tab3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.evterix.app.eventbus.SpringViewEvent;

import com.thejoyrun.pullupswiperefreshlayout.recycler.SwipeRefreshRecyclerView;

import app.core.common.util.ui.ScrollUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * On every touch down, posts a {@link SpringViewEvent} telling whether one of the
 * scrollable children is at its top.
 */

public class HomeRunPagerRootView extends FrameLayout {

    /**
     * Direct children of each scrollable kind, filled in onLayout; each list is null until the
     * first onMeasure.
     */
    private List<ScrollView> scrollViews;
    private List<RecyclerView> recyclerViews;
    private List<AbsListView> listViews;
    private List<SwipeRefreshRecyclerView> swipeRecyclerViews;

    public HomeRunPagerRootView(@NonNull Context context) {
        super(context);
    }

    /**
     * Answers true as soon as one child of any kind is at its top, checking ScrollViews, then
     * RecyclerViews, then list views, then swipe recycler views. With no children at all it
     * answers false. For example, two ScrollViews scrolled to 0 and 300 pixels give true.
     */
    private boolean isAtTop() {

        for (ScrollView view : scrollViews) {
            if (view.getScrollY() <= 0) {
                return true;
            }
        }

        for (RecyclerView view : recyclerViews) {
            if (ScrollUtils.isScrolledToTop(view)) {
                return true;
            }
        }

        for (AbsListView view : listViews) {
            // canScrollVertically(-1) asks whether the list can still move up, so false means the
            // list is at its top.
            if (!view.canScrollVertically(-1)) {
                return true;
            }
        }

        for (SwipeRefreshRecyclerView view : swipeRecyclerViews) {
            // A swipe recycler view without an inner list is skipped rather than counted as being
            // at its top.
            if (view.getRootListView() != null) {
                if (ScrollUtils.isScrolledToTop(view.getRootListView())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so the posted value reflects the scroll state before the
        // children handle the new gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SpringViewEvent event = null;
            if (isAtTop()) {
                event = new SpringViewEvent(true);
            } else {
                event = new SpringViewEvent(false);
            }
            EventBus.getDefault().post(event);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int count = getChildCount();
        // Only direct children are inspected, so a scrollable view nested inside another layout is
        // never found. The else-if order puts each child in the first list whose type it matches.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollView) {
                scrollViews.add((ScrollView) child);
            } else if (child instanceof RecyclerView) {
                recyclerViews.add((RecyclerView) child);
            } else if (child instanceof AbsListView) {
                listViews.add((AbsListView) child);
            } else if (child instanceof SwipeRefreshRecyclerView) {
                swipeRecyclerViews.add((SwipeRefreshRecyclerView) child);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each list is created once and kept across later measure passes, so onLayout has a list
        // to add to.
        if (scrollViews == null) {
            scrollViews = new ArrayList<>();
        }
        if (recyclerViews == null) {
            recyclerViews = new ArrayList<>();
        }
        if (listViews == null) {
            listViews = new ArrayList<>();
        }
        if (swipeRecyclerViews == null) {
            swipeRecyclerViews = new ArrayList<>();
        }
    }

    public HomeRunPagerRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRunPagerRootView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
