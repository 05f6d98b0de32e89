package co.evterix.app.record;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The debug auto-run track: a steady run north at 3 m/s from a fixed start, one point a second.
 */
public class MockData {
    private static final double START_LATITUDE = 31.230416;
    private static final double START_LONGITUDE = 121.473701;
    private static final double METERS_PER_SECOND = 3;
    private static final double METERS_PER_DEGREE = 111195;

    public MockData(Context context) {
    }

    public Location getLocation(int second) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(START_LATITUDE + second * METERS_PER_SECOND / METERS_PER_DEGREE);
        location.setLongitude(START_LONGITUDE);
        location.setAccuracy(5);
        location.setSpeed((float) METERS_PER_SECOND);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
