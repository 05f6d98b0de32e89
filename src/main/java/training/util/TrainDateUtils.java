/*
 * Static helpers that count local calendar days and Monday-based weeks between millisecond
 * timestamps with Calendar in the default time zone. Out-of-range inputs give negative sentinel
 * values instead of exceptions.
 */
package training.util;

import co.evterix.app.bean.JRDate;

import java.util.Calendar;

public class TrainDateUtils {

    /**
     * Counts the midnights crossed from startime to endtime. For example, 23:00 one day to 01:00
     * the next gives 1. If endtime is before startime, the result is -1.
     */
    public static int getDaysSpan(long startime, long endtime) {
        return getDayIndex(startime, endtime, endtime);
    }

    //星期中剩余天数
    public static int getDaysLeftInWeek(long starttime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(starttime);

        // Calendar numbers Sunday as 1 and Saturday as 7, so subtracting 1 and mapping Sunday's 0
        // to 7 gives Monday 1 through Sunday 7.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekDay == 0) {
            weekDay = 7;
        }
        // Includes the given day: Monday gives 7, Friday gives 3 and Sunday gives 1.
        return 7 - weekDay + 1;
    }

    public static Calendar getMondayOfWeek(long starttime, int weeks) {
        Calendar calendar = Calendar.getInstance();
        // Setting Monday as the first day of the week must happen before the DAY_OF_WEEK change
        // below. It makes a Sunday resolve to the Monday six days earlier instead of the next day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        calendar.setTimeInMillis(starttime);
        calendar.add(Calendar.WEEK_OF_YEAR, weeks);

        // Moves back to the Monday of the already shifted week and to its midnight. For example,
        // weeks = 1 from a Wednesday gives the midnight of next Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    public static int getWeekIndex(long startTime, long endTime, long time) {
        if (time < startTime || time > endTime) {
            return -1;
        }

        long startMonday = getMondayOfWeek(startTime, 0).getTimeInMillis();
        long currentMonday = getMondayOfWeek(time, 0).getTimeInMillis();

        // Dividing by a week in milliseconds and rounding keeps a whole-week count even when the
        // gap between the two Mondays is an hour longer or shorter than exact weeks. Times in the
        // same week as startTime give 0.
        return (int) Math.round((currentMonday - startMonday) / (7.0 * 24 * 3600 * 1000));
    }

    /**
     * Returns -1 when time is before startTime and -2 when it is after endTime; otherwise it
     * returns the zero-based local day offset of time from startTime.
     */
    public static int getDayIndex(long startTime, long endTime, long time) {
        if (time < startTime) {
            return -1;
        } else if (endTime < time) {
            return -2;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long newStartTime = calendar.getTimeInMillis();

            calendar.setTimeInMillis(time);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long newTime = calendar.getTimeInMillis();
            // Both values are local midnights, so whole 24-hour division counts calendar days. For
            // example, start 10:00 on day one and time 08:00 on day three give 2.
            return (int)((newTime - newStartTime) / 1000 / 3600 / 24);
        }
    }

    public static int daysBetween(JRDate dateL, JRDate dateR) {
        JRDate tmpL = new JRDate(dateL);
        JRDate tmpR = new JRDate(dateR);
        long timePoint = tmpR.getTimeInMillis() - tmpL.getTimeInMillis();
        // The integer division truncates toward zero, so partial days are dropped, and the result
        // is negative when dateR is before dateL.
        return (int)(timePoint/1000/3600/24);
    }
}
