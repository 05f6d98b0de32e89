package app.util2;

import java.math.BigDecimal;

/**
 * Money amounts, kept in fen (hundredths of a yuan), as yuan text: 1250 is "12.5", 1200 is "12".
 */
public class AmountFormatter {

    public static String format(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(long fen) {
        return format(fen);
    }

    /** With the yuan sign: 1250 is "¥12.5". */
    public static String formatAmountLabel(long fen) {
        return "¥" + format(fen);
    }
}
