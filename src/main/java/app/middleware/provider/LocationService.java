/*
 * Declares location access reached through ProviderRegistry.getLocation(): start, pause, stop and
 * reset calls, a last known location, rx Observable streams of position, track and speed, and a
 * distance between two LocationBean points.
 */
package app.middleware.provider;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.base.snapshot.RunSnapshotter;

import co.evterix.app.bean.LocationBean;

import rx.Observable;

public interface LocationService {
    RunSnapshotter getMapHelper(Context context);

    LocationBean getLastLocation();

    void startLocation();

    void stop();

    void pauseLocation();

    void reset();

    void bindLocation(FragmentActivity activity);

    Observable<LocationBean> requestLocation(FragmentActivity activity);

    Observable<LocationBean> observeTrack(FragmentActivity activity);

    Observable<LocationBean> observeLocation();

    Observable<LocationBean> observeSpeed(FragmentActivity activity);

    double calculateDistance(LocationBean start, LocationBean end);

    /**
     * Callback type whose single method takes a changed LocationBean.
     */
    interface LocationListener {
        void onLocationChanged(LocationBean location);
    }
}
