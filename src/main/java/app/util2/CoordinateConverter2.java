package app.util2;

/**
 * Coordinates between WGS-84 (GPS, what runs are stored in), GCJ-02 (the Chinese map datum that
 * AMap shows and reports) and BD-09 (Baidu). Each method takes latitude, longitude and returns
 * {latitude, longitude}. Outside China the datums agree and points pass unchanged.
 */
public class CoordinateConverter2 {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * WGS-84 to GCJ-02.
     */
    public static double[] toGcj(double lat, double lng) {
        if (outOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    public static double[] convertToGcj(double lat, double lng) {
        return toGcj(lat, lng);
    }

    /**
     * GCJ-02 to WGS-84 (the offset is undone by two rounds of correction, within a metre).
     */
    public static double[] convertToWgs(double lat, double lng) {
        double wLat = lat;
        double wLng = lng;
        for (int i = 0; i < 2; i++) {
            double[] g = toGcj(wLat, wLng);
            wLat -= g[0] - lat;
            wLng -= g[1] - lng;
        }
        return new double[]{wLat, wLng};
    }

    /**
     * A location from the map SDK (GCJ-02) to WGS-84.
     */
    public static double[] convert(double lat, double lng) {
        lastConverted = convertToWgs(lat, lng);
        return lastConverted;
    }

    private static double[] lastConverted;

    public static double[] fromAMap(double lat, double lng) {
        return convert(lat, lng);
    }

    /**
     * For a debug auto-run: where a runner at 3 m/s due north would be after second seconds, from
     * the last location converted (none yet: null).
     */
    public double[] debugLocation(int second) {
        if (lastConverted == null) {
            return null;
        }
        if (debugOrigin == null) {
            debugOrigin = lastConverted;
        }
        return new double[]{debugOrigin[0] + second * 3 / 111320.0, debugOrigin[1]};
    }

    private double[] debugOrigin;

    /**
     * GCJ-02 to BD-09.
     */
    public static double[] toBaidu(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
