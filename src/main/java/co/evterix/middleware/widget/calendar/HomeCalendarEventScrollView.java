/*
 * Nested scroll view for the calendar events that works with an enclosing HomeScrollView. onLayout
 * finds that ancestor once. Scrolling down while its view1 still shows below the screen top hands
 * scrolling to the outer view, and lifting or cancelling the touch gives it back to this view.
 * While dragging, the outer view's scroll bar shows only when this view is at its top.
 */
package co.evterix.middleware.widget.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.core.widget.NestedScrollView;

import co.evterix.middleware.widget.HomeScrollView;

public class HomeCalendarEventScrollView extends NestedScrollView {
    /**
     * Nearest HomeScrollView ancestor, found in onLayout; while it is null, the touch and scroll
     * hooks leave the outer view alone.
     */
    public HomeScrollView homeScrollView;

    public HomeCalendarEventScrollView(@NonNull Context context) {
        this(context, null);
    }

    public HomeCalendarEventScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCalendarEventScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (oldScrollY < scrollY) {
                    // 向下滑动
                    if (homeScrollView != null) {
                        View view1 = homeScrollView.getView1();
                        if (view1 != null) {
                            Rect scrollRange = new Rect();
                            view1.getGlobalVisibleRect(scrollRange);
                            // A top above 0 means view1 has not yet scrolled past the screen top,
                            // so this view stops nested scrolling and lets the outer view
                            // intercept the drag.
                            if (scrollRange.top > 0) {
                                setNestedScrollingEnabled(false);
                                homeScrollView.requestDisallowInterceptTouchEvent(false);
                                System.out.println("setNestedScrollingEnabled(false);  mHomeScrollView.setNestedScrollingEnabled(true)");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (homeScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (getScrollY() <= 0) {
                    homeScrollView.setVerticalScrollBarEnabled(true);
                } else {
                    homeScrollView.setVerticalScrollBarEnabled(false);
                }
            }

            // ACTION_UP and ACTION_CANCEL end the gesture, so the hand-off made during scrolling
            // is undone here before the event is passed on.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                //离开时恢复
                restoreScrollState();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Resting state: the outer scroll bar is shown, the outer view is kept from intercepting, and
     * nested scrolling is on for this view.
     */
    private void restoreScrollState() {
        if (homeScrollView != null) {
            homeScrollView.setVerticalScrollBarEnabled(true);
            homeScrollView.requestDisallowInterceptTouchEvent(true);
        }
        setNestedScrollingEnabled(true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (homeScrollView == null) {
            ViewParent view = getParent();
            // Walks up the parents and stops at the first ContentFrameLayout, so only ancestors
            // inside the window content are searched; if none is found, the field stays null and
            // the search repeats on the next layout.
            while (view != null && !(view instanceof ContentFrameLayout)) {
                if (view instanceof HomeScrollView) {
                    homeScrollView = (HomeScrollView) view;
                    break;
                }

                view = view.getParent();
            }
        }
    }


}
