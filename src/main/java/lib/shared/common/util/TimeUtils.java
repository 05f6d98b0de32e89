package lib.shared.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Calendar days between two moments, counted on the phone's calendar dates.
 */
public class TimeUtils {
    /** Days from the first date's day to the second's (negative when the second is earlier). */
    public static int daysBetween(Date from, Date to) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long start = day.parse(day.format(from)).getTime();
        long end = day.parse(day.format(to)).getTime();
        return (int) Math.round((end - start) / (double) TimeUnit.DAYS.toMillis(1));
    }
}
