package app.base.weekly.util;

/**
 * Days a user has been with the app.
 */
public class UserDaysUtils {

    /**
     * Whole days from the registration time to now, both in seconds.
     */
    public static int daysSince(int regtime, int now) {
        return (now - regtime) / (24 * 3600);
    }
}
