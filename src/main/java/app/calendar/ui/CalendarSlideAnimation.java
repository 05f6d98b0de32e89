/*
 * Opens or closes the calendar over 300 ms with a decelerating curve. Each frame passes an
 * incremental pixel step to CalendarLayout.scrollBy. The CalendarState given at construction
 * decides the sign of every step.
 */
package app.calendar.ui;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import co.evterix.middleware.calendar.CalendarState;
import co.evterix.middleware.widget.calendar.CalendarLayout;

/**
 * 收起、打开日历的动画
 */
public class CalendarSlideAnimation extends Animation {

	private CalendarLayout calendarLayout;

	private CalendarState state;

	private float distanceY;

	/**
	 * Holds the previous frame's progress. It is reset in initialize so a reused animation
	 * measures its steps from 0 again.
	 */
	private float lastInterpolatedTime;

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		lastInterpolatedTime = 0f;
	}


	public CalendarSlideAnimation(CalendarLayout calendarLayout, CalendarState state, float distanceY){
		this.calendarLayout = calendarLayout;
		this.state = state;
		this.distanceY = distanceY;
		this.setDuration(300);
		this.setInterpolator(new DecelerateInterpolator(1.5f));

	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// scrollBy runs on every animation frame with the whole pixels of distanceY covered since the previous frame.
		float step = Math.round(distanceY * interpolatedTime) - Math.round(distanceY * lastInterpolatedTime);
		// For example, with distanceY 100 and frames at 0.3 and 0.55, the steps are round(30) - 0
		// = 30, then 55 - 30 = 25. Rounding both ends makes the steps total round(distanceY) once
		// a frame reaches 1.0.
		lastInterpolatedTime = interpolatedTime;
		// OPEN scrolls by +step; any other state scrolls the opposite way by -step.
		if(state == CalendarState.OPEN){
			calendarLayout.scrollBy(step);
		}else {
			calendarLayout.scrollBy(-step);
		}
	}
}
