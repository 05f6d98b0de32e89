/*
 * A SwipeRefreshLayout that stops competing for mostly horizontal drags, so horizontally scrolling
 * children keep them. It records the down point of each gesture. Once horizontal travel passes the
 * touch slop and exceeds vertical travel, it marks the gesture and declines interception for the
 * rest of it, until up or cancel clears the mark.
 */
package co.evterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SkidproofSwipeRefreshLayout extends SwipeRefreshLayout{

    private float downY, downX;
    private boolean intercepting;
    private int touchSlop;

    public SkidproofSwipeRefreshLayout(Context context) {
        super(context);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SkidproofSwipeRefreshLayout(Context context, AttributeSet set) {
        super(context,set);

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                downX = ev.getX();
                intercepting = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                // Once a gesture is marked horizontal, later moves skip the parent's check
                // entirely.
                if (intercepting) return false;

                float y = ev.getY();
                float diffX = Math.abs(ev.getX() - downX);
                float diffY = Math.abs(y - downY);

                // Example with a slop of 16: a move of dx 20 and dy 5 marks the gesture, while dx
                // 10 and dy 2 falls through to the normal refresh check.
                if (diffX > touchSlop && diffX > diffY) {
                    intercepting = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                intercepting = false;
                break;
            }
        }

        // Down, up, cancel and non-horizontal moves still reach the parent, so its pull-to-refresh
        // tracking stays in step with the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
