/*
 * Watches every touch passed to this view without consuming it: ACTION_DOWN records the start
 * point, ACTION_UP compares the end point with the system touch slop, and only a small movement
 * fires the listener. The event then always goes on to ScrollView, so scrolling and child touches
 * work as before.
 */
package co.evterix.talk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a tap (a touch that ends where it began) to its click listener, while
 * the other touches keep scrolling.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollClickListener {
        void onClick(View v);
    }

    private OnScrollClickListener scrollClickListener;
    private float downX;
    private float downY;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewClick(OnScrollClickListener listener) {
        this.scrollClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Both axes must move less than the slop; with a slop of 16 px, a touch from
                // (100,200) to (110,205) counts as a tap, one ending at (100,230) does not.
                if (scrollClickListener != null && Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
                    scrollClickListener.onClick(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
