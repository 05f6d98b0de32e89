/*
 * Turns NestedScrollView's per-change callbacks into start, change and stop events: the first
 * change sets scrolling and reports start, and a delayed task reports stop once changes cease.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells its listener each scroll change, and when scrolling starts and
 * when it has stopped (no change for STOP_DELAY ms).
 */
public class StatusNestedScrollView extends NestedScrollView {
    private static final long STOP_DELAY = 200;

    private OnScrollStatusListener listener;
    private boolean scrolling;
    private final Runnable stopCheck = () -> {
        scrolling = false;
        if (listener != null) {
            listener.onScrollStop();
        }
    };

    public StatusNestedScrollView(Context context) {
        this(context, null);
    }

    public StatusNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the view's own scroll-change listener, so a later setOnScrollChangeListener call
        // would replace it and end these events. With no listener, changes are dropped and
        // scrolling stays false.
        setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (listener == null) {
                return;
            }
            if (!scrolling) {
                scrolling = true;
                listener.onScrollStart();
            }
            listener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            // Each change cancels the pending stop and posts it again, so stop fires 200 ms after
            // the last change.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY);
        });
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public interface OnScrollStatusListener {
        void onScrollStart();

        void onScrollStop();

        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
