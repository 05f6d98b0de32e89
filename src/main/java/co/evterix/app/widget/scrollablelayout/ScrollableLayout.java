/*
 * The layout is measured taller than its box by the header's height, so scrolling by that height
 * (maxY) hides the header. A vertical drag past the touch slop is taken from the children only in
 * a direction the header can still move. onTouchEvent turns that drag into scrollBy, and scrollTo
 * clamps every scroll to 0..maxY and reports it to the listener.
 */
package co.evterix.app.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import lib.base.common.ui.scroll.ScrollableHelper;

/**
 * A vertical layout whose first child is a header that scrolls away before the page below it
 * scrolls: dragging up moves the header off first; dragging down brings it back once the current
 * page's list (the helper's) is at its top. The other children get the whole height.
 */
public class ScrollableLayout extends LinearLayout {
    private final ScrollableHelper helper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private final int touchSlop;
    private int maxY;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** Whether the header has scrolled all the way off. */
    public boolean isOnTop() {
        return getScrollY() >= maxY;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View header = getChildAt(0);
        // With an unbounded height there is no box to extend, so the first measure stands and maxY
        // keeps its old value.
        if (header == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        maxY = header.getMeasuredHeight();
        // E.g. a 1000 px box and a 300 px header give an exact 1300 px layout; at scrollY 300 the
        // children below fill the visible 1000 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward drag is taken only while the header is partly off and the helper
                // reports the page's list at its top, so the list scrolls back first.
                if (Math.abs(dy) > touchSlop && ((dy < 0 && !isOnTop()) || (dy > 0 && getScrollY() > 0 && helper.isTop()))) {
                    dragging = true;
                    // Deltas start here, not at downY, so the slop distance isn't scrolled in one
                    // jump.
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // E.g. with maxY 300 and scrollY 280, a 50 px drag asks for 330 and gets 300; the listener
        // hears the clamped value on every call.
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScroll(clamped, maxY);
        }
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
