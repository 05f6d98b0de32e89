package lib.base.common.util.time;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Days as the servers count them.
 */
public class TimeUtils {
    private static final long DAY = 24 * 3600 * 1000L;

    /** The servers' time zone: their days begin at midnight in Beijing. */
    public static class Zones {
        public static final DateTimeZone SERVER_ZONE = DateTimeZone.forID("Asia/Shanghai");
    }

    /**
     * The days from start to end, a part of a day counting whole: 00:00 on Monday to 23:59:59 on
     * Wednesday gives 3 in the servers' zone, which has no clock change; an end before the start
     * gives 0.
     */
    public static int countDays(DateTime start, DateTime end) {
        long millis = end.getMillis() - start.getMillis();
        return millis <= 0 ? 0 : (int) ((millis + DAY - 1) / DAY);
    }
}
