package base.common.support.time;

import java.util.Calendar;

/**
 * Calendar facts of a month (1 to 12).
 */
public class MonthUtils {
    /** The month's last day, 28 to 31. */
    public static int getLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
