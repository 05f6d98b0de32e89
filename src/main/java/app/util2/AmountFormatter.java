package app.util2;

import java.math.BigDecimal;

/**
 * Money amounts, which the server gives in hundredths of a yuan (fen), as the yuan the screens show:
 * 500 is "5", 550 is "5.5" and 525 is "5.25".
 */
public class AmountFormatter {

    public static String format(int amount) {
        return BigDecimal.valueOf(amount, 2).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(int amount) {
        return format(amount);
    }

    /** The amount with the yuan sign, as a total is labelled: "¥5.25". */
    public static String formatAmountLabel(int amount) {
        return "¥" + format(amount);
    }
}
