/*
 * Builds a new formatter on every call, so callers on different threads share no formatter state;
 * the default locale applies.
 */
package co.evterix.app.record.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the record log.
 */
public class DateUtils {
    public static String format_yyyy_MM_dd_HH_mm_SSS(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(date);
    }
}
