/*
 * Turns non-negative longs into Chinese numerals and formats numbers as strings. toChineseNumber
 * joins the pieces from splitNumberUnits, which walks the decimal digits from lowest to highest,
 * pairs each with a position unit from units and collapses runs of zeros. The decimal helpers work
 * on String.valueOf output and cut or pad by character position, so they truncate rather than
 * round.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//数字转中文
public class NumberFormatter {

    /**
     * Digits per group: positions 4, 8 and 12 count as group units (万, 亿, 万), which are written
     * even when their digit is zero.
     */
    public static int groupSize = 4;

    // 获取数字单位
    public static String[] units = new String[]{"个", "十", "百", "千", "万",
            "十", "百", "千", "亿", "十", "百", "千", "万"};

    // 数字对应的中文
    public static String[] digits = new String[]{"零", "一", "二", "三", "四",
            "五", "六", "七", "八", "九"};

    public static String toChineseNumber(long num) {
        // Numbers with more than 13 digits, the length of units, give an empty array and so an
        // empty string.
        String[] numberUnits = splitNumberUnits(num, true);
        StringBuilder sb = new StringBuilder(32);
        for (String s : numberUnits) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Builds the pieces lowest digit first and reverses them at the end. For 100, the ones zero
     * adds 零, the tens zero is skipped because the zero below already gave one, and then 百 and 一
     * are added. Reversed, [一, 百, 零] loses its trailing 零 and gives 一百.
     */
    public static String[] splitNumberUnits(long num, boolean ignoreOne) {
        // 0 to 9 return a single digit with no unit.
        if (num < 10) {
            return new String[]{digits[(int) num]};
        }

        char[] cs = String.valueOf(num).toCharArray();
        if (cs.length > units.length) {
            return new String[0];
        }
        List<String> chars = new ArrayList<>(cs.length * 2);
        boolean wasUnit = false;
        for (int i = cs.length - 1; i >= 0; i--) {
            char c = cs[i];
            String digit = digits[c - '0'];
            String unit = units[cs.length - i - 1];

            boolean shouldSkipDigit = c == '0';// 为零时是否跳过
            // True when the digit just below, already handled, was zero, so a run of zeros yields
            // a single 零.
            boolean isLastZero = i + 1 < cs.length && cs[i + 1] == '0';
            boolean isUnit = cs.length - i - 1 >= groupSize && (cs.length - i - 1) % groupSize == 0; // 是否是亿或万单位
            // An all-zero group leaves two group units in a row. The lower one is dropped unless it
            // is 亿 below 万 (giving 万亿), and 零 is added unless one already precedes it.
            if (isUnit && wasUnit && !units[8].equals(chars.get(chars.size() - 1))) {
                // 出现了两个 亿或万，需要去掉上一个亿或万
                int size = chars.size();
                chars.remove(size - 1);
                // After the removal, index size - 2 is the new last element.
                if (!digits[0].equals(chars.get(size - 2))) {
                    // 并且上上个不能是零
                    chars.add(digits[0]);
                }
            }
            if (isUnit || !shouldSkipDigit) {
                chars.add(unit);
                wasUnit = isUnit;
            }
            // A zero digit is still written once, as 零, when the digit below it wasn't zero and
            // this isn't a group position.
            if (!shouldSkipDigit || (!isLastZero && !isUnit)) {
                chars.add(digit);
                wasUnit = false;
            }
        }
        Collections.reverse(chars);
        // 特例，去除末尾的零和个位
        int last = chars.size() - 1;
        String s = chars.get(last);
        // Drops the 个 that follows a nonzero ones digit, or the 零 left by a zero ones digit.
        if (digits[0].equals(s) || units[0].equals(s)) {
            chars.remove(last);
        }
        if (ignoreOne) {
            // 去除前面的一十，例如一十二写成十二
            String first = chars.get(0);
            String second = chars.get(1);
            // For 12, [一, 十, 二] becomes [十, 二]; 112 stays as it is, since 百 follows 一.
            if (first.equals(digits[1]) && second.startsWith(units[1])) {
                chars.remove(0);
            }
        }
        return chars.toArray(new String[0]);
    }

    public static String formatThousands(int kcal) {

        String cal = String.valueOf(kcal);
        String str;
        if (cal.length() <= 3) {
            str = cal;
        } else {
            // Only one comma is placed, before the last three digits: 1234567 gives "1234,567".
            str = cal.substring(0, cal.length() - 3) + "," + cal.substring(cal.length() - 3, cal.length());
        }
        return str;
    }

    /**
     * 数字转换成一位小数的字符串
     */
    public static String truncateToOneDecimal(double data) {
        String str = String.valueOf(data);
        int index = str.indexOf(".");
        // Keeps one digit after the point with no rounding: 1.25 prints as "1.25" and becomes
        // "1.2".
        if (index >= 0 && index < str.length() - 2) {
            str = str.substring(0, index + 2);
        }
        return str;
    }

    /**
     * 数字转换成两位小数的字符串
     */
    public static String padToTwoDecimals(double data) {
        String str = String.valueOf(data);
        int index = str.indexOf(".");
        if (index >= 0) {
            // 1.234 becomes "1.23"; a single decimal such as "1.5" falls to the last branch and
            // becomes "1.50".
            if (index < str.length() - 3) {
                str = str.substring(0, index + 3);
            } else if (index == str.length() - 3) {
                // 刚好是两位
            } else {
                str = str + "0";
            }
        }
        return str;
    }

    /**
     * 把double类型数字转成规约好的字符串类型的数字
     *
     * @param data 要处理的数字
     */
    public static String formatDouble(double data) {
        return padToTwoDecimals(data);
    }

    /**
     * 去掉.0，如0.0去掉成0，截取成一位小数
     */
    public static String trimZeroAndOneDecimal(double data) {
        String str = String.valueOf(data);
        if (str.endsWith(".0")) {
            // 2.0 gives "2", and 3.14159 then gets cut to "3.1".
            str = str.replace(".0", "");
        }
        int index = str.indexOf(".");
        if (index >= 0 && index < str.length() - 2) {
            str = str.substring(0, index + 2);
        }
        return str;
    }

    /**
     * 去掉.0，如0.0去掉成0，截取成两位小数
     */
    public static String trimZeroAndTwoDecimals(double data) {
        String str = String.valueOf(data);
        if (str.endsWith(".0")) {
            str = str.replace(".0", "");
        }
        int index = str.indexOf(".");
        if (index >= 0 && index < str.length() - 3) {
            str = str.substring(0, index + 3);
        }
        return str;
    }

    /** The float as it prints (1.2f is "1.2", not 1.2000000476...), cut the same way. */
    public static String trimZeroAndOneDecimal(float data) {
        return trimZeroAndOneDecimal(Double.parseDouble(String.valueOf(data)));
    }

    /**
     * Takes the same route as the float one-decimal overload but cuts to two places, so 0.1f gives
     * "0.1".
     */
    public static String trimZeroAndTwoDecimals(float data) {
        return trimZeroAndTwoDecimals(Double.parseDouble(String.valueOf(data)));
    }
}
