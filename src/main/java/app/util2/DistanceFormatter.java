package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Distances as kilometres with two decimals, cut rather than rounded up (5239 metres is "5.23").
 * An int or long is metres; a float is already kilometres.
 */
public class DistanceFormatter {

    public static String format(long meters) {
        return formatDistance(meters);
    }

    public static String format(float km) {
        return twoDecimals(Double.parseDouble(Float.toString(km)));
    }

    public static String formatDistance(double meters) {
        return twoDecimals(meters / 1000);
    }

    public static String formatMeter(double meters) {
        return formatDistance(meters);
    }

    public static String formatRatio(double meters) {
        return formatDistance(meters);
    }

    public static String formatKilometers(int meters) {
        return formatDistance(meters);
    }

    public static String formatKm(int meters) {
        return formatDistance(meters);
    }

    public static String formatMeterToKm(int meters) {
        return formatDistance(meters);
    }

    /**
     * A speed in km/h, with two decimals.
     */
    public static String formatSpeed(double kmPerHour) {
        return twoDecimals(kmPerHour);
    }

    private static String twoDecimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
