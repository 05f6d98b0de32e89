package co.evterix.crew.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTimePickerUtils {
    /** The date read with the format, in milliseconds; 0 when it can't be read. */
    public static long parseToMillis(String date, SimpleDateFormat format) {
        try {
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
