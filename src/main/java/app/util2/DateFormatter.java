package app.util2;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import co.evterix.app.R;

/**
 * Date and time text: a fresh SimpleDateFormat per call (the class is not thread-safe), dates as
 * yyyy-MM-dd, date-times as yyyy-MM-dd HH:mm; week_text_v2 holds the weekday names, Monday first.
 */
public class DateFormatter {

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static SimpleDateFormat getFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat getFormatter(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat createFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat newDateFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static SimpleDateFormat dateFormat(String pattern) {
        return getDateFormat(pattern);
    }

    /** yyyy-MM-dd */
    public static String format(long millis) {
        return formatDate(millis);
    }

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return getDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return getDateFormat("yyyy-MM-dd").format(date);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateTime(long millis) {
        return getDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static String formatDateTime(Date date) {
        return getDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatTime(long millis) {
        return getDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** yyyy.MM.dd */
    public static String formatRaceDate(long millis) {
        return getDateFormat("yyyy.MM.dd").format(new Date(millis));
    }

    /** Today's weekday name. */
    public static String getWeekday() {
        return getDateFormat("EEEE").format(new Date());
    }

    public static String getWeekDay() {
        return getWeekday();
    }

    public static String getDateSuffix() {
        return getWeekday();
    }

    /** The name of a Calendar.DAY_OF_WEEK value (Sunday = 1). */
    public static String getWeekdayName(Context context, int calendarDayOfWeek) {
        String[] names = context.getResources().getStringArray(R.array.week_text_v2);
        return names[(calendarDayOfWeek + 5) % 7];
    }

    /** Days in a month, month 1 to 12. */
    public static int getDaysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * One label for each day from today + fromDay to today + toDay - 1 (MM.dd, with the weekday
     * name when withWeekday).
     */
    public static String[] buildDayLabels(int fromDay, int toDay, boolean withWeekday) {
        String[] labels = new String[Math.max(0, toDay - fromDay)];
        SimpleDateFormat f = getDateFormat(withWeekday ? "MM.dd EEEE" : "MM.dd");
        for (int i = 0; i < labels.length; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, fromDay + i);
            labels[i] = f.format(c.getTime());
        }
        return labels;
    }
}
