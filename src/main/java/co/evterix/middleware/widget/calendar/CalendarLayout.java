package co.evterix.middleware.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the home calendar. A drag (CalendarGestureListener) or the open and close slide
 * (CalendarSlideAnimation) moves its content by the given step, in pixels.
 */
public class CalendarLayout extends FrameLayout {

    public CalendarLayout(Context context) {
        super(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollBy(float distanceY) {
        scrollBy(0, Math.round(distanceY));
    }
}
