package app.module.base.util;

import java.math.BigDecimal;

/**
 * Amounts come in cents and are shown in yuan, without trailing zeros: 500 is "5", 550 is "5.5",
 * 1234 is "12.34".
 */
public class MoneyUtils {

    public static String formatYuan(int cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    public static String formatYuanText(Integer cents) {
        return formatYuan(cents);
    }
}
