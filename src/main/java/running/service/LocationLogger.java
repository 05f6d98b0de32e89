/*
 * Buffers location fixes as short text records in two static buffers, one for GPS fixes and one
 * for network fixes. It hands both buffers to RunGpsStore when either passes 500 characters or
 * when flushLogs is called. It also builds an analytics builder preloaded with battery and memory
 * readings.
 */
package running.service;

import android.location.Location;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.app.util.analytics.AnalyticsManager;
import co.evterix.app.util.analytics.AnalyticsUtil;

/**
 * 工具方法
 * 1、GPS日志
 */
public class LocationLogger {
    public static final String OTHER_PROCESS_START_KEY = "START_RUNNING_SERVICE_OTHER_PROCESS";
    public static final String MAIN_PROCESS_START_KEY = "START_RUNNING_SERVICE_MAIN_PROCESS";
    public static final String RESTART_KEY = "RUNNING_SERVICE_RESTART";

    /**
     * Each buffer is replaced, not cleared, by flushLogs, so a flush always starts the next batch
     * in a new builder.
     */
    private static StringBuilder gpsBuffer = new StringBuilder();
    private static StringBuilder networkBuffer = new StringBuilder();

    /**
     * Holds the last network fix that was appended. Only logNetworkLocation reads or writes it, so
     * GPS fixes are never deduplicated.
     */
    private static Location lastLocation = null;

    // 格式：long-timestamp,int-latitude,int-longitude,int-altitude,int-accuracy,int-speed,int-provider(gps=1,lbs=2,其他=0)
    private static void appendLocation(StringBuilder buf, Location location) {
        // The record's timestamp is the device clock at logging time, not the fix's own time.
        long time = System.currentTimeMillis();
        // Coordinates are scaled to micro-degrees and truncated toward zero: latitude 31.2304567
        // becomes 31230456.
        int latitude = (int) (location.getLatitude() *
                1E6);
        int longitude = (int) (location.getLongitude() *
                1E6);
        int altitude = (int) location.getAltitude();
        int accuracy = (int) location.getAccuracy();
        int speed = (int) location.getSpeed();

        // Any provider other than "gps" or "lbs", including null, is logged as 0.
        int mode = 0;
        if ("gps".equals(location.getProvider())) {
            mode = 1;
        } else if ("lbs".equals(location.getProvider())) {
            mode = 2;
        }

        buf.append('['); // start
        buf.append(time).append(',');
        buf.append(latitude).append(',');
        buf.append(longitude).append(',');
        buf.append(altitude).append(',');
        buf.append(accuracy).append(',');
        buf.append(speed).append(',');
        buf.append(mode).append(']');
        buf.append(',');
        // Only this buffer's length is checked, but flushLogs writes out and resets both buffers.
        if (buf.length() > 500) {// 超过这个大小，则写出并清空
            flushLogs();
        }
    }

    public static void logGpsLocation(Location location) {
        if (location == null) {
            return;
        }
        appendLocation(gpsBuffer, location);
    }

    public static void logNetworkLocation(Location location) {
        if (location == null) {
            return;
        }
        // Skips a network fix whose latitude and longitude exactly equal the last appended one;
        // altitude, accuracy and time are not compared.
        if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
            return;
        }
        appendLocation(networkBuffer, location);
        // Set only after appending, so skipped fixes never become the comparison base.
        lastLocation = location;
    }

    public static AnalyticsManager.Builder createAnalyticsBuilder() {
        try {
            return new AnalyticsManager.Builder().property("battery", AnalyticsUtil.getElectricity()).property("system_memory", AnalyticsUtil.getTotalMemory()).property("app_memory", AnalyticsUtil.getRunningMemory());
        } catch (Exception e) {
            // If any reading throws, the error is passed on and a builder without these properties
            // is returned.
            RxJavaPluginUtils.handleError(e);
        }
        return new AnalyticsManager.Builder();
    }

    public static void flushLogs() {
        RunGpsStore.saveGpsLog(gpsBuffer.toString());
        gpsBuffer = new StringBuilder();
        RunGpsStore.saveNetworkLog(networkBuffer.toString());
        networkBuffer = new StringBuilder();
    }
}
