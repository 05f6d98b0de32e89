package app.core.base.utils.time;

import java.util.Calendar;

/**
 * Day arithmetic on Unix times in seconds, by the phone's calendar.
 */
public class DayUtils {

    /** How many calendar days lie from the day of startSeconds to the day of endSeconds. */
    public static int daysBetween(int startSeconds, int endSeconds) {
        return (int) ((dayStartMillis(endSeconds) - dayStartMillis(startSeconds) + 12 * 3600_000L) / (24 * 3600_000L));
    }

    private static long dayStartMillis(int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
