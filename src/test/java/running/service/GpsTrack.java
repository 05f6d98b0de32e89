package running.service;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The running tests' made-up track: due north at a steady speed, one GPS fix (5 m accurate) a
 * second, each after a second of the main looper. Making one grants the fine location and turns
 * the GPS on.
 */
public class GpsTrack {
    private static final double METERS_PER_DEGREE = 111195;
    private final LocationManager lm;
    private final double metersPerSecond;
    private double latitude = 31.2304;

    public GpsTrack(double metersPerSecond) {
        this.metersPerSecond = metersPerSecond;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** That many seconds of the track, going on from where the last left off. */
    public void walk(int seconds) {
        for (int s = 0; s < seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            latitude += metersPerSecond / METERS_PER_DEGREE;
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(121.4737);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            // A fix carries the monotonic time it was taken at; the location service spaces the
            // updates by it (the app asks for one a second).
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
        }
    }
}
