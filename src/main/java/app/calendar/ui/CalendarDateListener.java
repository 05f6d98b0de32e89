/*
 * Callback through which a calendar reports the HomeCalendarDate that was selected.
 */
package app.calendar.ui;

import co.evterix.middleware.bean.HomeCalendarDate;

public interface CalendarDateListener {

	/**
	 * 日期被选定
	 */
	void onDateSelected(HomeCalendarDate homeCalendarDate);
}
