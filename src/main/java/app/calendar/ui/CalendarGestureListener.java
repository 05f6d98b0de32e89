/*
 * Turns drag gestures on the calendar host area into vertical scrolling of a CalendarLayout.
 */
package app.calendar.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import co.evterix.middleware.widget.calendar.CalendarLayout;

/**
 * 拖动日历宿主区域的手势事件
 */
public class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

	private CalendarLayout calendarLayout;

	public CalendarGestureListener(CalendarLayout calendarLayout){
		this.calendarLayout = calendarLayout;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		//场景需要把onDown设置为true,所以onScroll才会被调用
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
		// Only distanceY is forwarded, which is the vertical change since the previous scroll
		// event, so horizontal movement is ignored. Returning true marks the event as consumed.
		calendarLayout.scrollBy(distanceY);
		return true;
	}
}
