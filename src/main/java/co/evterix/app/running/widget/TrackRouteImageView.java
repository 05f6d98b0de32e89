package co.evterix.app.running.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that passes taps to its normal click handling but not mostly horizontal swipes.
 */
public class TrackRouteImageView extends AppCompatImageView {

    private int touchSlop;

    public TrackRouteImageView(Context context) {
        this(context, null);
    }

    public TrackRouteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackRouteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The touch slop is in pixels and already scaled for screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float downX, downY;

    // A horizontal swipe beyond the touch slop is not handled here, so it is not treated as a click.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                float deltaX = Math.abs(upX - downX);
                float deltaY = Math.abs(upY - downY);
                // For example, with a slop of 24px, a touch down at (100,100) and up at (160,110)
                // gives deltaX 60, which exceeds both deltaY 10 and 24. The method returns false
                // and super sees a CANCEL in place of the UP event. A 10px drift stays a click.
                if (deltaX > deltaY && deltaX > touchSlop) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return false;
                }
                break;
            }
        }
        // DOWN, MOVE, CANCEL and short or mostly vertical UP events all reach the superclass
        // unchanged.
        return super.onTouchEvent(event);
    }
}
