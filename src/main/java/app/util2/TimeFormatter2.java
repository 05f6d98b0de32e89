package app.util2;

/**
 * The current time, and a time in seconds as its date and time of day.
 */
public class TimeFormatter2 {

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds since 1970.
     */
    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String format(long seconds) {
        return TimeFormatter.formatDate(seconds, "-", true, true);
    }
}
