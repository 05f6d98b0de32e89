package lib.base.common.util.time;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;

/**
 * Time helpers of the bet runs: the server's time zone and the days a run window spans.
 */
public class TimeUtils {

    public static class Zones {
        /** The server keeps its days in China Standard Time. */
        public static final DateTimeZone SERVER_ZONE = DateTimeZone.forID("Asia/Shanghai");
    }

    /** The days from start to end, a begun day counted whole: 00:00 to 23:59:59 is one day. */
    public static int countDays(DateTime start, DateTime end) {
        long millis = end.getMillis() - start.getMillis();
        return (int) ((millis + DateTimeConstants.MILLIS_PER_DAY - 1) / DateTimeConstants.MILLIS_PER_DAY);
    }
}
