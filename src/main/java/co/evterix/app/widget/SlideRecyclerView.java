/*
 * A RecyclerView whose rows can be swiped left to reveal a menu, which is the row's second child.
 * It wraps any adapter in a HeaderViewAdapter to support headers and footers. On down,
 * onInterceptTouchEvent picks the row under the finger and measures its menu, then claims the
 * gesture when a move is fast or far enough horizontally. onTouchEvent scrolls that row with the
 * finger and, on release, starts a Scroller snap to open or closed, which computeScroll plays
 * frame by frame. Fields carry state between the two touch methods and are reset after each
 * release.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Slidable recyclerview, supports Header and Footer
 *
 * <ul>
 * <li>add header or footer view
 * <pre><code>addHeaderView(view)</code></pre>
 * <pre><code>addFooterView(view)</code></pre>
 *
 * <li>enable or disable slide
 * <pre><code>setSlideEnable(boolean)</code></pre>
 *
 * <li>self-defined ItemView,the last one being the slide-left-menu
 * <pre><code>
 * <RelativeLayout
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content">
 *
 * <FrameLayout
 * xmlns:android="http://schemas.android.com/apk/res/android"
 * xmlns:tools="http://schemas.android.com/tools"
 * android:id="@+id/layout_main"
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"/>
 *
 * <TextView
 * android:id="@+id/item_tv_delete"
 * android:layout_width="70dp"
 * android:layout_height="match_parent"
 * android:layout_alignParentRight="true"
 * android:background="@color/color_f17128"
 * android:gravity="center"
 * android:text="删除"
 * android:textColor="@color/white"/>
 *
 * </RelativeLayout>
 * </code></pre>
 */
public class SlideRecyclerView extends RecyclerView {
    private static final java.lang.String TAG = "SlideRecyclerView";

    /**
     * X of the previous move event, used to compute the per-move offset while swiping.
     */
    private float lastX;

    /**
     * When a different row is touched, this one is closed.
     */
    private ViewGroup slidingItemView; // current slidable view
    private boolean slideEnabled = true;

    private VelocityTracker velocityTracker;
    /**
     * Pixels per second, because velocity is always computed with a 1000 ms unit.
     */
    private static final int FLING_VELOCITY_THRESHOLD = 600;
    private float downX, downY;

    private Scroller scroller;
    /**
     * Width of the touched row's menu child, or INVALID_OFFSET when the row does not have exactly
     * two children; in that case moves and release leave the row alone.
     */
    private int menuWidth;

    /**
     * Adapter position of the touched row, or INVALID_POSITION when the touch missed every row or
     * after a release.
     */
    private int touchedPosition;
    private final static int INVALID_POSITION = -1;
    private final static int INVALID_OFFSET = -1;
    /**
     * Set only when onInterceptTouchEvent claims a horizontal gesture; without it, onTouchEvent
     * behaves like a plain list.
     */
    private boolean sliding;
    private int touchSlop;

    /**
     * Created in the three-argument constructor, which the other constructors reach, so it is
     * non-null once construction finishes.
     */
    private HeaderViewAdapter headerViewAdapter;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    private void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Add footer items
     */
    public void addFooterView(View v) {
        headerViewAdapter.addFooterView(v);
    }
    /**
     * Add header items
     */
    public void addHeaderView(View v) {
        headerViewAdapter.addHeaderView(v);
    }

    /**
     * Close the opened item
     */
    public void closeOpenedItem() {
        // Closes at once, without animation.
        if (slidingItemView != null && slidingItemView.getScrollX() != 0) {
            slidingItemView.scrollTo(0, 0);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a snap runs; each frame moves the row and invalidates
        // to request the next call.
        if (scroller.computeScrollOffset()) {
            slidingItemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    private Rect childRect;

    /**
     * Walks visible children from last to first and adds the child index to the first visible
     * position. Example: the first visible item is 12 and the finger is on child 2, giving 14. The
     * layout manager must be a LinearLayoutManager or a subclass. The Rect is cached so a touch
     * does not allocate.
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
        Rect frame = childRect;
        if (frame == null) {
            childRect = frame = new Rect();
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }

    /**
     * Get if the view is a footer View
     */
    public boolean isFooterView(View v) {
        return headerViewAdapter.isFooterView(v);
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's adapter, not the wrapper that RecyclerView actually holds.
        return headerViewAdapter.getWrappedAdapter();
    }

    public int getFootersCount() {
        return headerViewAdapter.getFootersCount();
    }

    /**
     * Get if the view is a header View
     */
    public boolean isHeaderView(View v) {
        return headerViewAdapter.isHeaderView(v);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With sliding disabled, no velocity or row state is tracked.
        if (!slideEnabled) return super.onInterceptTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        addVelocityTracker(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops a running snap so the new touch starts from where the row is now.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = downX = x;
                downY = y;
                touchedPosition = pointToPosition(x, y);
                // A touch outside every row selects nothing, and slidingItemView keeps its
                // previous value.
                if (touchedPosition == INVALID_POSITION) break;
                ViewGroup old = slidingItemView;
                // Subtracting the first visible position reverses pointToPosition to get the child
                // index.
                slidingItemView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());
                if (old != null && slidingItemView != old && old.getScrollX() != 0) {
                    //if clicked at another item while a sliding item exists
                    old.scrollTo(0, 0);
                }
                // Only a row with exactly two children gets a menu; the second child's width is
                // the furthest the row can slide.
                if (slidingItemView.getChildCount() == 2) {
                    View menu = slidingItemView.getChildAt(1);
                    menuWidth = menu.getWidth();
                } else {
                    menuWidth = INVALID_OFFSET;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // Fling check: vx of -800 with vy of 200 claims the gesture, since 800 exceeds
                // both 600 and 200.
                if (Math.abs(xVelocity) > FLING_VELOCITY_THRESHOLD && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    sliding = true;
                    return true;
                }
                // Distance check with a slop of 16: dx 20 and dy 8 claims the gesture.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled) return super.onTouchEvent(event);
        // For gestures not claimed as a swipe, any open row is closed and the list handles the
        // event normally.
        if (!sliding || touchedPosition == INVALID_POSITION) {
            closeOpenedItem();
            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        addVelocityTracker(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (menuWidth != INVALID_OFFSET) {
                    // Positive when the finger moves left, which opens the menu. The move is
                    // applied only if the result stays within (0, menuWidth]. Example: with a menu
                    // of 200 and scrollX 190, an offset of 15 would reach 205 and is dropped.
                    // lastX still advances, so the dropped distance is lost.
                    float offset = lastX - x;
                    if (slidingItemView.getScrollX() + offset <= menuWidth && slidingItemView.getScrollX() + offset > 0) {
                        slidingItemView.scrollBy((int) offset, 0);
                    }
                    lastX = x;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (menuWidth != INVALID_OFFSET) {
                    int nowScrollX = slidingItemView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    // A negative velocity is a leftward fling, which opens fully. The duration in
                    // ms equals the remaining distance: scrollX 50 with a menu of 200 scrolls 150
                    // px in 150 ms.
                    if (velocityTracker.getXVelocity() < -FLING_VELOCITY_THRESHOLD) {//fling to left
                        scroller.startScroll(nowScrollX, 0, menuWidth - nowScrollX, 0, Math.abs(menuWidth - nowScrollX));
                    } else if (velocityTracker.getXVelocity() >= FLING_VELOCITY_THRESHOLD) {//fling to right
                        scroller.startScroll(nowScrollX, 0, -nowScrollX, 0, Math.abs(nowScrollX));
                    } else {
                        // Without a fling, the row snaps to the nearer end: with a menu of 200,
                        // scrollX 100 opens and 99 closes.
                        if (nowScrollX >= menuWidth / 2) {
                            scroller.startScroll(nowScrollX, 0, menuWidth - nowScrollX, 0, Math.abs(menuWidth - nowScrollX));
                        } else {
                            scroller.startScroll(nowScrollX, 0, -nowScrollX, 0, Math.abs(nowScrollX));
                        }
                    }
                    invalidate();
                }
                // Cleared so the next gesture starts fresh. Returning true below consumes the
                // event, so the list itself does not scroll.
                menuWidth = INVALID_OFFSET;
                sliding = false;
                touchedPosition = INVALID_POSITION;
                recycleVelocityTracker();
                break;
            }
        }
        return true;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the wrapped adapter changes; RecyclerView keeps the wrapper set in the constructor.
        headerViewAdapter.setWrappedAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // A plain GridLayoutManager is replaced by a HeaderViewGridLayoutManager built with the
        // same span count and the header adapter. Settings on the passed manager other than span
        // count are not carried over.
        if (layout instanceof GridLayoutManager && !(layout instanceof HeaderViewGridLayoutManager)) {
            super.setLayoutManager(new HeaderViewGridLayoutManager(getContext(), ((GridLayoutManager) layout).getSpanCount(), headerViewAdapter));
        } else {
            super.setLayoutManager(layout);
        }
    }

    public void setSlideEnable(boolean enable) {
        slideEnabled = enable;
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // Wraps whatever adapter RecyclerView holds at this point. super.setAdapter bypasses the
        // override, which would otherwise hand the wrapper to itself.
        super.setAdapter(headerViewAdapter = new HeaderViewAdapter(super.getAdapter()));
    }
}
