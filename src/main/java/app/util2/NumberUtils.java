package app.util2;

import java.math.BigDecimal;

/**
 * 数据的处理
 */
public class NumberUtils {

    /**
     * 四舍五入，保留digits位小数
     */
    public static double roundHalfUp(
            int digits,
            double doubleData) {
        // BigDecimal.valueOf(double) uses the double's shortest decimal form. So 2.675 stays 2.675 and
        // rounds half-up to 2.68.
        BigDecimal bg = BigDecimal.valueOf(doubleData);
        double dig = bg.setScale(digits, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return dig;
    }

    /**
     * 直接舍去多余位数，保留digits位小数
     */
    public static double roundDown(int digits, double doubleData) {
        BigDecimal bg = BigDecimal.valueOf(doubleData);
        return bg.setScale(digits, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * 1234.56|3 => 1234.560
     * 1234.56|0 => 1234
     * @param point 小数点后保留几位
     * @param value 要格式化的数字
     * @return 格式化后的数字
     */
    public static String formatDecimal(int point, double value) {
        if (point == 0) {
            // The cast truncates toward zero: 1234.56 gives "1234" and -1.9 gives "-1".
            return (int) value + ""; // 以去掉后面的小数点.00
        }

        StringBuilder pattern = new StringBuilder("#0.");
        for (int i = 0; i < point; i++) {
            pattern.append('0');
        }

        // The value is rounded half-up to point places first. With point 3, 1.2345
        // becomes 1.235 and then "1.235".
        value = NumberUtils.roundHalfUp(point, value);

        DecimalFormatter formatter = new DecimalFormatter(pattern.toString());
        return formatter.format(value);
    }

    /**
     * 获取小数部分
     */
    public static double fractionalPart(double number) {
        int intValue = (int) number;
        // The result keeps the sign of the input: -1.25 gives -0.25.
        return number - intValue;
    }
}
