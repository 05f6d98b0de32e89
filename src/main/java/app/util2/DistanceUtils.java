package app.util2;

import android.location.Location;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Distances, paces and speeds as the app shows them: kilometres with two decimals, cut off and
 * not rounded (a run of 4,999 m shows 4.99), paces as 5'30".
 */
public class DistanceUtils {

    private static String twoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Metres as kilometres, e.g. 12345 gives "12.34".
     */
    public static String formatDistance(double meter) {
        return twoDecimals(meter / 1000);
    }

    public static String formatKilometers(double meter) {
        return formatDistance(meter);
    }

    public static String formatMeter(double meter) {
        return formatDistance(meter);
    }

    public static String formatMeters(double meter) {
        return formatDistance(meter);
    }

    public static String format(double meter) {
        return formatDistance(meter);
    }

    /**
     * Metres as kilometres, not cut off.
     */
    public static double toKilometers(double meter) {
        return meter / 1000;
    }

    public static double parseDistance(double meter) {
        return toKilometers(meter);
    }

    public static double convertDistance(double meter) {
        return toKilometers(meter);
    }

    public static double cmToMeter(int cm) {
        return cm / 100.0;
    }

    /**
     * Seconds a kilometre when meter metres took second seconds; 0 with no distance.
     */
    public static long calculatePace(double second, double meter) {
        return meter <= 0 ? 0 : (long) (second * 1000 / meter);
    }

    /**
     * Metres as kilometres without trailing zeros, e.g. 5000 gives "5" and 7500 gives "7.5".
     */
    public static String formatKm(double meter) {
        return BigDecimal.valueOf(meter / 1000).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * Whole kilometres in meter metres.
     */
    public static int metersToKm(int meter) {
        return meter / 1000;
    }

    /**
     * Average pace of meter metres in second seconds, as min'sec" a kilometre; 0'00" with no
     * distance.
     */
    public static String formatPace(double meter, double second) {
        int pace = meter <= 0 ? 0 : (int) (second * 1000 / meter);
        return TimeFormatter.formatPace(pace);
    }

    public static String getPace(double meter, double second) {
        return formatPace(meter, second);
    }

    /**
     * Average speed in km/h, two decimals.
     */
    public static String formatSpeed(double meter, double second) {
        return twoDecimals(second <= 0 ? 0 : meter / second * 3.6);
    }

    /**
     * Metres between two points (degrees).
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }
}
