/*
 * Converts between decimal amount text and integer fen, where the factor of 100 makes fen
 * hundredths. It also limits amount input to 8 characters and 2 fraction digits. isInputInvalid
 * only reports whether text breaks those limits, while formatInputWithCursor repairs it. The
 * repair prefixes a leading dot with "0" and deletes the character just before the cursor when a
 * limit is exceeded. formatFen and formatSignedFen turn fen back into two-decimal text.
 */
package app.wallet.util.money;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MoneyFormat {
    /**
     * The methods below compare against the literal 8, not this constant, so changing it alone
     * changes no behavior.
     */
    public static final int MAX_INPUT_LENGTH = 8;

    public static long parseMoneyToFen(CharSequence charSequence) {
        // Null or empty text gives 0; text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(charSequence)) {
            return 0;
        }
        // rounded to the nearest fen
        return Math.round(Double.valueOf(charSequence.toString()) * 100.0);
    }

    /**
     * charSequence must not be null. Examples: "123456789" fails the length limit, ".5" fails
     * because of its leading dot, "123.456" has 3 fraction digits, and "12." passes with 0.
     */
    public static boolean isInputInvalid(CharSequence charSequence) {
        String text = charSequence.toString();
        if (text.length() > 8) {
            return true;
        }
        if (text.contains(".")) {
            int noFraction = 0;
            if (text.startsWith(".")) {
                return true;
            }
            // split drops trailing empty strings, so "12." yields one part. Only the segment after
            // the first dot is measured, so "1.2.3" passes with length 1.
            String[] parts = text.split("\\.");
            int fractionLength = noFraction;
            if (parts.length >= 2) {
                fractionLength = parts[1].length();
            }
            if (fractionLength > 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Zero gets "+": 0 gives "+0.00", and -150 gives "-1.50".
     */
    public static String formatSignedFen(int fen) {
        String sign = fen >= 0 ? "+" : "-";
        return sign + MoneyFormat.formatFen(Math.abs(fen));
    }

    public static String formatFen(int fen) {
        // Uses the default locale's symbols, so the decimal separator follows the device locale.
        // Example: 123456 gives "1234.56", and 5 gives "0.05".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat.format(((double)fen + 0.0) / 100.0);
    }

    public static CharSequence formatInputText(CharSequence charSequence) {
        // Treats the cursor as being at the end of the text.
        return MoneyFormat.formatInputWithCursor(charSequence, charSequence.length());
    }

    /**
     * Null and empty input come back unchanged. A leading dot becomes "0." with the cursor shifted
     * by one. Only one character is removed per call, and the length branch returns without the
     * fraction check, so pasted text can still break a limit. When a limit is exceeded, the cursor
     * must be between 1 and the text length, or deleteCharAt throws
     * StringIndexOutOfBoundsException.
     */
    public static CharSequence formatInputWithCursor(CharSequence charSequence, int selection) {
        if (charSequence != null) {
            if (charSequence.length() == 0) {
                return charSequence;
            }
            String original = charSequence.toString();
            String text = original;
            int cursor = selection;
            if (original.startsWith(".")) {
                StringBuilder prefixed = new StringBuilder();
                prefixed.append("0");
                prefixed.append(original);
                text = prefixed.toString();
                cursor = selection + 1;
            }
            if (text.length() > 8) {
                StringBuilder builder = new StringBuilder(text);
                // Example: "123456789" with the cursor at 9 deletes index 8 and returns
                // "12345678".
                builder.deleteCharAt(cursor - 1);
                return builder.toString();
            }
            if (text.contains(".")) {
                String[] parts = text.split("\\.");
                int fractionLength = 0;
                if (parts.length >= 2) {
                    fractionLength = parts[1].length();
                }
                if (fractionLength > 2) {
                    StringBuilder builder = new StringBuilder(text);
                    // Example: "1.234" with the cursor at 5 deletes index 4 and returns "1.23".
                    builder.deleteCharAt(cursor - 1);
                    return builder.toString();
                }
            }
            // Returns the text unchanged, or with the "0" prefix added, when no limit is exceeded.
            charSequence = text;
        }
        return charSequence;
    }
}
