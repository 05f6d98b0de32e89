/*
 * Wraps a Calendar whose week starts on Monday and which most constructors reset to midnight,
 * giving a day-level date. Constructors take year and day of year, year/month/day, epoch
 * milliseconds (optionally in a zone or keeping the time of day), or another JRDate. All later
 * reads go to the shared calendar field. Weekday and month names come from string array resources,
 * indexed by values taken from the calendar.
 */
package co.evterix.app.bean;

import co.evterix.app.base.R;

import app.util2.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class JRDate {

	public Calendar calendar;

	/**
	 * 初始化年，月，日的数据
	 * @param calendar
	 */

	public void initYYMMDD(Calendar calendar){

	}


	/**
	 * Calendar.getInstance starts at the current moment. A lenient Calendar rolls an out-of-range
	 * dayOfYear forward, so 367 in a 365-day year gives January 2 of the next year.
	 */
	public JRDate(int year, int dayOfYear){
		calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.DAY_OF_YEAR, dayOfYear);

		setHHssZero(calendar);
		initYYMMDD(calendar);
	}

	public JRDate(long mills, TimeZone timeZone){
		this.calendar = Calendar.getInstance();
		this.calendar.setFirstDayOfWeek(Calendar.MONDAY);
		// The zone is set before the instant, so the reset below gives midnight in that zone
		// rather than the device zone.
		calendar.setTimeZone(timeZone);
		this.calendar.setTimeInMillis(mills);
		setHHssZero(calendar);
		initYYMMDD(calendar);
	}

	public JRDate(int year, int month, int dayOfMonth){
		calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.set(Calendar.YEAR, year);
		// month is zero-based, as Calendar.MONTH expects: 0 is January and 11 is December.
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, dayOfMonth);

		setHHssZero(calendar);
		initYYMMDD(calendar);
	}



	public JRDate(JRDate jrDate) {
		// Goes through the millisecond constructor, so the copy uses the default zone and is reset
		// to midnight there, whatever zone the source had.
		this(jrDate.getTimeInMillis());
	}

	public JRDate(long timeInMillis, boolean hasHss){
		calendar = Calendar.getInstance();
		calendar.clear();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTimeInMillis(timeInMillis);

		if(hasHss == false){
			setHHssZero(calendar);
		}
	}

	public JRDate(long date){
		this.calendar = Calendar.getInstance();
		this.calendar.setFirstDayOfWeek(Calendar.MONDAY);
		this.calendar.setTimeInMillis(date);
		setHHssZero(calendar);

		initYYMMDD(calendar);
	}


	public void setHHssZero(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * 获取本周星期的的缩写
	 *   2->星期一
	 */
	public String getDayOfWeekText(){
		Calendar calendar = this.calendar;

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one and turning
		// Sunday's 0 into 7 numbers Monday 1 through Sunday 7, so array index 0 is Monday and
		// index 6 is Sunday.
		int dayOfweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		if(dayOfweek == 0){
			dayOfweek = 7;
		}

		String[] dayOfWeek = ResourceUtils.getStringArray(R.array.week_text);

		return dayOfWeek[dayOfweek - 1];
	}
	/**
	 * 获取本周星期的的缩写
	 *   2->MONDAY
	 */
	public String getDayOfWeekTextEn(){
		Calendar calendar = this.calendar;

		int dayOfweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		if(dayOfweek == 0){
			dayOfweek = 7;
		}

		String[] dayOfWeek = ResourceUtils.getStringArray(R.array.week_text_en);

		return dayOfWeek[dayOfweek - 1];
	}

	public String getMonthTextEn(){
		int month = getMonth();
		return ResourceUtils.getStringArray(R.array.month_text_en)[month];
	}

	public int getDayOfMonth(){
		return calendar.get(Calendar.DAY_OF_MONTH);
	}


	public int getDayOfWeek(){
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public int getDayOfYear(){
		return calendar.get(Calendar.DAY_OF_YEAR);
	}


	public int getHour(){
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public void addDays(int amount){
		calendar.add(Calendar.DAY_OF_YEAR, amount);
		initYYMMDD(calendar);
	}

	public int getMaxDaysInYear(){
		int year = getYear();
		// Gregorian leap rule: 2024 gives 366, 1900 gives 365 because it divides by 100 but not by
		// 400, and 2000 gives 366.
		return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 366 : 365;
	}


	public int getMinute(){
		return calendar.get(Calendar.MINUTE);
	}

	public int getMonth(){
		return calendar.get(Calendar.MONTH);
	}

	public int getSecond(){
		return calendar.get(Calendar.SECOND);
	}

	public long getTimeInMillis(){
		return calendar.getTimeInMillis();
	}

	public int getYear(){
		return calendar.get(Calendar.YEAR);
	}

	@Override
	public String toString(){

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(this.getTimeInMillis());
	}

	public String secondToWeek(long time) {
		String result = "";
		// Ignores this object's calendar. The time is formatted as epoch milliseconds to a date
		// string and parsed back, giving that day's midnight in the default zone, and then it is
		// indexed as in getDayOfWeekText against a third array.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

		Calendar c = Calendar.getInstance();

		String dayText = sf.format(time);
		try {
			c.setTime(sf.parse(dayText));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		int dayOfweek = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfweek == 0)
			dayOfweek = 7;

		String[] dayOfWeek = ResourceUtils.getStringArray(R.array.week_text_v2);
		result = dayOfWeek[dayOfweek - 1];
		return result;
	}

	public Calendar getCalendar() {
		Calendar copy = Calendar.getInstance();
		copy.setFirstDayOfWeek(Calendar.MONDAY);
		// The copy carries only the instant and the Monday week start, not a zone set through
		// setTimeZone or the TimeZone constructor.
		copy.setTimeInMillis(calendar.getTimeInMillis());
		return copy;
	}

	/**
	 * 设置时区
	 * @param zone
	 */

	public void setTimeZone(TimeZone zone){
		this.calendar.setTimeZone(zone);
	}


}
