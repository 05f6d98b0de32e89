/*
 * Each fix the base location handler reports is read back through getLastLocation. Unless indoor
 * mode is on or the fix is the object already stored, it is scaled to integers and appended to a
 * list guarded by its own lock. Callers copy the list with getLocationPoints and empty it with
 * clearLocationPoints. startLocation starts the handler only once, until release clears the flag.
 */
package app.voice.broadcast;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.jni.RecordManager;
import co.evterix.app.running.handler.RunningLocationHandler;

/**
 * The running service's location: each accepted fix is kept as a point {lat, lng, accuracy}
 * (degrees x 1,000,000) until the service has handed the points to the record.
 */
public class LocationTracker extends RunningLocationHandler {
    private final List<int[]> locationPoints = new ArrayList<>();
    private boolean indoorMode;
    private boolean started;
    private Location lastPoint;
    private long lastLocationTime;

    public LocationTracker(Context context, RecordManager recordManager) {
        super(context, recordManager);
    }

    public void startLocation(Context context, boolean indoor) {
        setIndoorMode(indoor);
        // Repeated calls only update indoor mode; start runs again only after release resets the
        // flag.
        if (!started) {
            started = true;
            start(context);
        }
    }

    public void setIndoorMode(boolean indoor) {
        indoorMode = indoor;
    }

    @Override
    public void onLocationChanged(Location currentLocation, Location lastLocation) {
        // The base handler runs first, so that getLastLocation returns the fix it has just taken.
        super.onLocationChanged(currentLocation, lastLocation);
        Location location = getLastLocation();
        // The reference comparison skips a callback that did not replace the stored fix. Indoor
        // mode drops points, but the base handler above still tracks the location.
        if (location == null || location == lastPoint || indoorMode) {
            return;
        }
        lastPoint = location;
        lastLocationTime = System.currentTimeMillis();
        synchronized (locationPoints) {
            // Scaling truncates toward zero: latitude 31.2345678 becomes 31234567. Accuracy in
            // metres is truncated too.
            locationPoints.add(new int[]{(int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6), (int) location.getAccuracy()});
        }
    }

    public List<int[]> getLocationPoints() {
        synchronized (locationPoints) {
            // Returns a copy, so callers can iterate over it while location callbacks keep adding.
            return new ArrayList<>(locationPoints);
        }
    }

    public void clearLocationPoints() {
        synchronized (locationPoints) {
            locationPoints.clear();
        }
    }

    public AMapLocation getLocation() {
        Location location = getLastLocation();
        return location == null ? null : new AMapLocation(location);
    }

    /**
     * {latitude, longitude} of the last fix, or null before the first.
     */
    public double[] getLastLatLng() {
        Location location = getLastLocation();
        return location == null ? null : new double[]{location.getLatitude(), location.getLongitude()};
    }

    public long getLastLocationTime() {
        return lastLocationTime;
    }

    public int getGpsSignalStrength() {
        return isGPSStabilize();
    }

    public void release() {
        started = false;
        onDestroy();
    }
}
