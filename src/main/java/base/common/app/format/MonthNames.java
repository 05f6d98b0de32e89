package base.common.app.format;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * A month (1 to 12) as Chinese number words ("一" ... "十二") or by its English name.
 */
public class MonthNames {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    public static String getNumberText(int month) {
        return NUMBERS[month - 1];
    }

    public static String getEnglishMonthName(int month) {
        return DateFormatSymbols.getInstance(Locale.ENGLISH).getMonths()[month - 1];
    }
}
