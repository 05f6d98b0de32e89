/*
 * Wraps the system LocationManager with two listeners on the main looper and forwards both to one
 * JLocationListener. GPS is requested every second, and the network provider every five seconds
 * when the device has one. Only GPS fixes update mLastLocation. pause() stops forwarding but keeps
 * the updates running; requestLocationUpdates clears the pause again. removeUpdates stops both
 * providers and drops the listener.
 */
package co.evterix.app.running.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Location from the system: each GPS fix is reported with the fix before it; a network fix is
 * reported as the last location only, for when GPS is lost.
 */
public class JLocationManager {
    private final LocationManager mLocationManager;
    private JLocationListener mListener;
    private Location mLastLocation;
    private boolean mPaused;

    public interface JLocationListener {
        void onLocationChanged(Location currentLocation, Location lastLocation);
    }

    private final LocationListener mGpsListener = new SimpleListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The previous GPS fix is read before it is overwritten, so each pair spans one GPS
            // interval. The first fix arrives with last set to null.
            Location last = mLastLocation;
            // This is stored even while paused, so the first pair after resuming starts from the
            // newest fix rather than from before the pause.
            mLastLocation = location;
            if (!mPaused && mListener != null) {
                mListener.onLocationChanged(location, last);
            }
        }
    };

    private final LocationListener mNetworkListener = new SimpleListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!mPaused && mListener != null) {
                // Network fixes arrive with current null and the fix as last, so a listener must
                // check current for null to tell the two kinds apart. These fixes never change
                // mLastLocation.
                mListener.onLocationChanged(null, location);
            }
        }
    };

    public JLocationManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(JLocationListener listener) {
        mListener = listener;
        mPaused = false;
        // minTime 1000 ms with minDistance 0 asks for a fix about every second, even when the
        // runner is standing still.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mGpsListener, Looper.getMainLooper());
        // The check uses all providers, not only enabled ones, so a network provider that exists
        // but is switched off is still registered.
        if (mLocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, mNetworkListener, Looper.getMainLooper());
        }
    }

    public Location getLastLocation() {
        return mLastLocation;
    }

    public void pause() {
        mPaused = true;
    }

    /**
     * mPaused and mLastLocation are left as they are, so getLastLocation still returns the last
     * GPS fix after updates stop.
     */
    public void removeUpdates() {
        mLocationManager.removeUpdates(mGpsListener);
        mLocationManager.removeUpdates(mNetworkListener);
        mListener = null;
    }

    private abstract static class SimpleListener implements LocationListener {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
