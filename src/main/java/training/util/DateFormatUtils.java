/*
 * Static helpers that format millisecond timestamps with patterns from DateFormatter or
 * SimpleDateFormat and compute local-time values with Calendar. The weekday helpers map
 * Calendar.DAY_OF_WEEK onto the week_text string array, indexed 0 for Monday through 6 for Sunday.
 * They add a Chinese prefix when SystemUtils reports a Chinese language. All results depend on the
 * default time zone and locale.
 */
package training.util;

import co.evterix.training.R;

import app.util2.DateFormatter;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    /**
     * Returns the two-digit day of the month, e.g. 5 becomes "05".
     */
    public static String formatDay(long sourceDate) {
        return DateFormatter.getSimpleDateFormat("dd").format(new Date(sourceDate));
    }


    /**
     * 显示日期时间
     *
     * @param sourceDate 秒或者毫秒都可以
     */
    public static String formatDateTime(long sourceDate) {
        String time = String.valueOf(sourceDate);
        // The digit count decides the unit: a 10-digit value is treated as seconds, so 1234567890
        // becomes 1234567890000 ms. Any other length, including negative values, is used as
        // milliseconds unchanged.
        if (time.length() == 10) {
            sourceDate = sourceDate * 1000;
        }
        return DateFormatter.formatDate(new Date(sourceDate));
    }


    /**
     * The month comes from the "MM" pattern, so it runs from 1 for January to 12, unlike
     * Calendar.MONTH, which starts at 0.
     */
    public static int getMonth(long sourceDate) {
        return Integer.parseInt(DateFormatter.getSimpleDateFormat("MM").format(new Date(sourceDate)));
    }

    public static int getYear(long sourceDate) {
        return Integer.parseInt(DateFormatter.getSimpleDateFormat("yyyy").format(new Date(sourceDate)));
    }

    public static String formatYearMonthDay(long sourceDate) {
        return DateFormatter.getSimpleDateFormat("yyyy-MM-dd").format(new Date(sourceDate));
    }

    /**
     * Moves sourceDate by a whole number of 24-hour periods, then sets the time of day with
     * milliseconds zeroed. For example, day 1 and hour 8 give 08:00:00.000 on the following day. A
     * negative day moves backwards.
     */
    public static long getTimeOfDay(long sourceDate, int day, int hour, int min, int second) {
        Calendar ca = Calendar.getInstance();
        // The 24L literal makes the multiplication long, so large day offsets do not overflow int
        // before being added.
        ca.setTime(new Date(sourceDate + day * 24L * 60 * 60 * 1000));
        ca.set(Calendar.HOUR_OF_DAY, hour);
        ca.set(Calendar.MINUTE, min);
        ca.set(Calendar.SECOND, second);
        ca.set(Calendar.MILLISECOND, 0);
        return ca.getTime().getTime();
    }

    /**
     * True for local hours 0 through 11, false from noon onward.
     */
    public static boolean isMorning(long dateline) {
        Date date = new Date(dateline);
        Calendar ca = Calendar.getInstance();
        try {
            ca.setTime(date);
        } catch (Exception e) {

        }
        return ca.get(Calendar.HOUR_OF_DAY) < 12;
    }


    public static String getChineseWeekday(long dateline) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date(dateline));
        Date date = null;
        Calendar ca = Calendar.getInstance();

        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day. If parsing fails, ca
        // keeps the current time, so the weekday then reflects today.
        try {
            date = sdf.parse(time);
            ca.setTime(date);
        } catch (Exception e) {

        }

        // week_text must hold at least seven entries in Monday-to-Sunday order, or the lookup
        // below throws.
        String[] weekdays = ResourceUtils.getStringArray(R.array.week_text);
        // Non-Chinese languages get no prefix, so the result is just the array entry.
        String week = (SystemUtils.isChineseLanguage()) ? "周" : "";

        switch (ca.get(Calendar.DAY_OF_WEEK)) {

            case Calendar.MONDAY:
                week += weekdays[0];
                break;

            case Calendar.TUESDAY:
                week += weekdays[1];
                break;

            case Calendar.WEDNESDAY:
                week += weekdays[2];
                break;

            case Calendar.THURSDAY:
                week += weekdays[3];
                break;

            case Calendar.FRIDAY:
                week += weekdays[4];
                break;

            case Calendar.SATURDAY:
                week += weekdays[5];
                break;

            case Calendar.SUNDAY:
                week += weekdays[6];
                break;
        }

        return week;
    }

    /**
     * 日期显示中文，如【2015年05月08 星期五】
     *
     * @param dateline 日期
     * @return 显示的中文  yyyy年MM月dd 星期几
     */
    public static String formatDateWithWeekday(long dateline) {

        SimpleDateFormat sdf;
        String week;
        // The chosen pattern both prints the date and is parsed back so that the weekday is
        // computed from the date alone. The Chinese branch also starts the weekday with its own
        // prefix.
        if (SystemUtils.isChineseLanguage()) {
            sdf = DateFormatter.getSimpleDateFormat("yyyy年MM月dd");
            week = "星期";
        } else {
            sdf = DateFormatter.getSimpleDateFormat("yyyy/MM/dd");
            week = "";
        }

        String time = sdf.format(new Date(dateline));
        Date date = null;
        Calendar ca = Calendar.getInstance();
        try {
            date = sdf.parse(time);
            ca.setTime(date);
        } catch (Exception e) {

        }

        String[] weekdays = ResourceUtils.getStringArray(R.array.week_text);

        switch (ca.get(Calendar.DAY_OF_WEEK)) {

            case Calendar.MONDAY:
                week += weekdays[0];
                break;

            case Calendar.TUESDAY:
                week += weekdays[1];
                break;

            case Calendar.WEDNESDAY:
                week += weekdays[2];
                break;

            case Calendar.THURSDAY:
                week += weekdays[3];
                break;

            case Calendar.FRIDAY:
                week += weekdays[4];
                break;

            case Calendar.SATURDAY:
                week += weekdays[5];
                break;

            case Calendar.SUNDAY:
                week += weekdays[6];
                break;
        }

        // A single space separates the formatted date from the weekday. In the non-Chinese branch
        // the result looks like "2015/05/08 " followed by the week_text entry.
        return time + " " + week;
    }

}
