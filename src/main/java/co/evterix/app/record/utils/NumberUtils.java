/*
 * Formats doubles by cutting digits off their decimal text rather than rounding. BigDecimal is
 * used only when String.valueOf produces scientific notation.
 */
package co.evterix.app.record.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {
    public static String keep2DecimalMeter(double number) {
        return keep2Decimal(number);
    }

    public static String keep2Decimal(double number) {
        String numString = String.valueOf(number);
        // Scientific forms such as 1.0E7 become plain "10000000.00"; tiny values such as 1.0E-4
        // truncate to "0.00".
        if (numString.indexOf('E') >= 0) {
            numString = new BigDecimal(numString).setScale(2, RoundingMode.DOWN).toPlainString();
        }
        int index = numString.indexOf(".");
        // For example, 3.14159 is cut to "3.14" and 2.5 is padded to "2.50"; text with no dot is
        // returned unchanged.
        if (index >= 0) {
            // 有.这个字符
            if (index < numString.length() - 3) {
                numString = numString.substring(0, index + 3);
            } else if (index == numString.length() - 3) {
                // 正好两位小数
            } else {
                // 不够两位的就补全
                numString = numString + "0";
            }
        }
        return numString;
    }

    public static String keepMax2Decimal(double number) {
        String numString = String.valueOf(number);
        if (numString.indexOf('E') >= 0) {
            numString = new BigDecimal(numString).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        }
        // Whole values drop their ".0", so 5.0 gives "5", while 2.5 stays "2.5" and 3.14159
        // becomes "3.14".
        if (numString.endsWith(".0")) {
            numString = numString.replace(".0", "");
        }
        int index = numString.indexOf(".");
        if (index >= 0) {
            // 有.这个字符
            if (index < numString.length() - 3) {
                numString = numString.substring(0, index + 3);
            }
        }
        return numString;
    }

    public static String keep1Decimal(double number) {
        String numString = String.valueOf(number);
        if (numString.indexOf('E') >= 0) {
            numString = new BigDecimal(numString).setScale(1, RoundingMode.DOWN).toPlainString();
        }
        int index = numString.indexOf(".");
        if (index >= 0) {
            // 有.这个字符
            if (index < numString.length() - 2) {
                numString = numString.substring(0, index + 2);
            }
        }
        return numString;
    }

    public static String getSplitString(int num) {
        String numStr = String.valueOf(num);
        if (numStr.length() <= 3) {
            return numStr;
        }
        // Only one comma is inserted, before the last three digits: 1234567 gives "1234,567".
        return numStr.substring(0, numStr.length() - 3) + "," + numStr.substring(numStr.length() - 3, numStr.length());
    }
}
