package app.util2;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Times as the app shows them: durations in seconds as 25:30 or 1:02:05, paces (seconds a
 * kilometre) as 5'30", dates from a timestamp. Timestamps may be seconds or milliseconds (a value
 * below 10^11 is taken as seconds). The String argument of some methods is a suffix.
 */
public class TimeFormatter {
    private static final Map<String, Long> timers = new HashMap<>();

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * 1:02:05 with hours, 25:30 without.
     */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatDuration(long seconds, String suffix) {
        return formatDuration(seconds) + suffix;
    }

    public static String secondsToDuration(long seconds) {
        return formatDuration(seconds);
    }

    public static String formatSeconds(long seconds) {
        return formatDuration(seconds);
    }

    public static String formatSeconds(long seconds, String suffix) {
        return formatDuration(seconds, suffix);
    }

    public static String formatSecond(long seconds) {
        return formatDuration(seconds);
    }

    public static String formatSecond(long seconds, String suffix) {
        return formatDuration(seconds, suffix);
    }

    /** As format(long): a timestamp (above 10^9) shows its date and time, a smaller value is a duration. */
    public static String formatTime(long value) {
        return format(value);
    }

    public static String formatTime(long seconds, String suffix) {
        return formatDuration(seconds, suffix);
    }

    public static String formatCountdown(long seconds, String suffix) {
        return formatDuration(seconds, suffix);
    }

    /**
     * Always with hours: 00:25:30.
     */
    public static String formatClock(long seconds, String suffix) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60) + suffix;
    }

    /**
     * Hours and minutes: 01:30.
     */
    public static String formatHourMinute(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 3600, s % 3600 / 60);
    }

    /**
     * A duration, or for a timestamp (above 10^9) its date and time.
     */
    public static String format(long value) {
        return value > 1000000000L ? formatTime(value, "-", true, true) : formatDuration(value);
    }

    /**
     * 5'30" for 330 seconds a kilometre.
     */
    public static String formatPace(long secondsPerKm) {
        long s = Math.max(0, secondsPerKm);
        return String.format(Locale.US, "%d'%02d\"", s / 60, s % 60);
    }

    public static String paceToString(long secondsPerKm) {
        return formatPace(secondsPerKm);
    }

    public static String formatSpeed(long secondsPerKm) {
        return formatPace(secondsPerKm);
    }

    public static String formatDate(long time) {
        return formatDate(time, "-");
    }

    public static String formatDate(long time, String separator) {
        return formatDate(time, separator, true, false);
    }

    /**
     * The date with the given separator, with or without the year and the time of day.
     */
    public static String formatDate(long time, String separator, boolean withYear, boolean withTime) {
        String pattern = (withYear ? "yyyy" + separator : "") + "MM" + separator + "dd" + (withTime ? " HH:mm" : "");
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    public static String formatTime(long time, String separator, boolean withYear, boolean withTime) {
        return formatDate(time, separator, withYear, withTime);
    }

    /** A timestamp as "yyyy-MM-dd HH:mm:ss". */
    public static String formatMillis(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(toMillis(time)));
    }

    /** The text read as a date in the pattern, or null when it does not fit. */
    public static Date stringToDate(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static boolean isNowInRange(long start, long end) {
        long now = System.currentTimeMillis();
        return now >= toMillis(start) && now <= toMillis(end);
    }

    public static void startTimer(String tag) {
        timers.put(tag, System.currentTimeMillis());
    }

    /**
     * Milliseconds since startTimer(tag), as text.
     */
    public static String stopTimer(String tag) {
        Long start = timers.remove(tag);
        return (start == null ? 0 : System.currentTimeMillis() - start) + "ms";
    }

    public static void log(String tag) {
        Long start = timers.get(tag);
        Log.d("TimeFormatter", tag + " " + (start == null ? 0 : System.currentTimeMillis() - start) + "ms");
    }
}
