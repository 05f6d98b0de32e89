/*
 * Wraps one AMap to add markers, move or animate the camera, fit the camera around a set of
 * coordinates, apply a custom style copied from assets, and relay map events to its own listener
 * interfaces. The helper registers itself with AMap lazily: as marker-click listener when a marker
 * is added, as map-click listener when a click listener is added, and as camera listener only
 * while a non-null camera listener is set. release() clears the map and drops it, so no map-using
 * method may be called afterwards.
 */
package app.solnolio.map;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.animation.Animation;

import app.util2.AppContext;
import app.util2.CoordinateConverter2;
import app.util2.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SolnoLioMapHelper implements AMap.OnMapClickListener, AMap.OnMarkerClickListener,
                                            AMap.OnCameraChangeListener {

    /**
     * Callers get onFinish when a camera animation completes and onCancel when it is interrupted
     * before finishing.
     */
    public interface OnCameraAnimatorListener {
        void onCancel();
        void onFinish();
    }

    private AMap map;

    /**
     * Created on first addMapClickListener; being a HashSet, adding the same listener twice keeps
     * one copy and the call order is unspecified.
     */
    private Set<OnMapClickListener> mapClickListeners;
    private OnDomainMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnMapCameraChangeListener cameraChangeListener;

    /**
     * Whether the last reported zoom was above 10; updated on every camera change.
     */
    private boolean zoomedIn = false;

    public SolnoLioMapHelper(AMap mapboxMap) {
        this.map = mapboxMap;
    }

    public Marker addMarker(double latitude, double longitude, BitmapDescriptor bitmapDescriptor, Animation animation) {
        // Re-registering on every call only replaces the listener with itself, so markers added
        // here route clicks to onMarkerClick.
        map.setOnMarkerClickListener(this);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor)
        );

        if (animation != null) {
            marker.setAnimation(animation);
            marker.startAnimation();
        }
        return marker;
    }

    public Marker addAnchoredMarker(double latitude, double longitude, BitmapDescriptor bitmapDescriptor,
                                    Animation animation) {
        map.setOnMarkerClickListener(this);
        // The 0.5, 0.5 anchor centres the icon on the coordinate instead of using the default
        // anchor point.
        Marker marker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(new LatLng(latitude, longitude))
                .icon(bitmapDescriptor)
        );

        if (animation != null) {
            marker.setAnimation(animation);
            marker.startAnimation();
        }
        return marker;
    }

    public void addMapClickListener(OnMapClickListener onMapClickListener) {
        if (mapClickListeners == null) {
            mapClickListeners = new HashSet<>();
        }
        mapClickListeners.add(onMapClickListener);
        // Each add sets this helper as AMap's click listener again, which replaces it with itself.
        map.setOnMapClickListener(this);
    }

    public void animateCamera(double latitude, double longitude, float zoom, int duration) {
        animateCameraWithCallback(latitude, longitude, zoom, duration, null);
    }

    public void animateCameraWithCallback(double latitude, double longitude, float zoom, int duration,
                                          final OnCameraAnimatorListener callback) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
        map.animateCamera(cameraUpdate, duration, new AMap.CancelableCallback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public void moveCameraDefault(double latitude, double longitude, float zoom) {
        // Goes through the animated path with a duration of 0, while moveCamera below calls
        // AMap.moveCamera directly.
        animateCamera(latitude, longitude, zoom, 0);
    }

    public void moveCamera(double latitude, double longitude, float zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
        map.moveCamera(cameraUpdate);
    }

    /**
     * 释放地图与listener资源
     */
    public void release() {
        // A second call does nothing since both blocks check for null; map.clear() removes the
        // markers and other overlays added to the map.
        if (map != null) {
            map.setOnCameraChangeListener(null);
            map.clear();
            map = null;
        }

        if (mapClickListeners != null) {
            mapClickListeners.clear();
            mapClickListeners = null;
        }
    }

    public AMap getMap() {
        return map;
    }

    public Point toScreenLocation(double lat, double lng) {
        // Uses the current projection, so the same coordinate maps to a different Point after any
        // camera move.
        return map.getProjection().toScreenLocation(new LatLng(lat, lng));
    }

    public void getMapScreenShot(AMap.OnMapScreenShotListener callback) {
        map.getMapScreenShot(callback);
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        this.polygonClickListener = listener;
    }

    public void clearPolygonClickListener() {
        polygonClickListener = null;
    }

    /**
     * Padding comes from the screen size: the top gets 10% of the height, each side 20% of the
     * width and the bottom 62% of the height, each truncated to int. On a 1080 by 2340 screen that
     * is top 234, sides 216 and bottom 1450.
     */
    public void zoomToBounds(List<double[]> points, OnCameraAnimatorListener callback) {
        int width = ScreenUtils.getScreenWidth(AppContext.getContext());
        double height = ScreenUtils.getScreenHeight(AppContext.getContext());
        zoomToBoundsWithPadding(points, (int) (height * 0.1),
                (int) (width * 0.2),(int) (height * 0.62), callback);
    }

    /**
     * Each point is a latitude, longitude array and needs at least two elements. With a callback
     * the camera animates to the bounds; without one it jumps there at once.
     */
    public void zoomToBoundsWithPadding(List<double[]> points, int top, int horizontal, int bottom,
                                        final OnCameraAnimatorListener callback) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (double[] point: points) {
            LatLng latLng = new LatLng(point[0], point[1]);
            builder.include(latLng);
        }
        // horizontal is used for both left and right padding, then top and bottom follow in AMap's
        // argument order.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                horizontal, horizontal, top, bottom);
        if (callback != null) {
            map.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    callback.onFinish();
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }
            });
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    public void zoomToBoundsDefault(List<double[]> points, OnCameraAnimatorListener callback) {
        // Uses 90 dp on top, on both sides and at the bottom, converted to pixels.
        zoomToBoundsWithPadding(points,
                ScreenUtils.dpToPx( 90), ScreenUtils.dpToPx( 90),ScreenUtils.dpToPx( 90), callback);
    }

    /**
     * Only called while a non-null camera listener is set, because setOnMapCameraChangeListener is
     * what registers this helper.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChanged(cameraPosition);
        }

        boolean tmpZoom = cameraPosition.zoom > 10;
        if(tmpZoom != zoomedIn)
        {
            map.getMapScreenMarkers();
        }
        zoomedIn = tmpZoom;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinished(cameraPosition);
        }
    }

    @Override
    public void onMapClick(@NonNull LatLng latlng) {

        if (mapClickListeners != null) {
            // Every registered listener receives the same LatLng; none can stop the others from
            // seeing it.
            for (OnMapClickListener listener : mapClickListeners) {
                listener.onMapClick(latlng);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns the listener's answer; false, also used when none is set, leaves the click to
        // the map's default handling.
        if (markerClickListener != null) {
            return markerClickListener.onMarkerClick(marker);
        }
        return false;
    }

    /**
     * Copies the named asset into the app's files directory and points the custom style at that
     * file path, since setStyleDataPath takes a path on disk rather than an asset. An existing
     * copy is deleted first so the new bytes replace it.
     */
    public void applyMapStyle(Context context, String mapStyleName) {
        String filePath = null;

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            inputStream = context.getAssets().open(mapStyleName);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + mapStyleName);
            if (file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        map.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleDataPath(filePath + "/" + mapStyleName));
    }

    public interface OnMapCameraChangeListener {
        void onCameraChanged(CameraPosition cameraPosition);
        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    /**
     * Passing null also unregisters this helper from AMap; either way map must still be set, so
     * call it before release.
     */
    public void setOnMapCameraChangeListener(OnMapCameraChangeListener onMapCameraChangeListener) {
        cameraChangeListener = onMapCameraChangeListener;
        if (onMapCameraChangeListener == null) {
            map.setOnCameraChangeListener(null);
        } else {
            map.setOnCameraChangeListener(this);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng latLng);
    }


    public interface OnPolygonClickListener {
        void onPolygonClick(@NonNull Polygon polygon, @NonNull SolnoLioDetailBean domain);
    }

    public interface OnDomainMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Only stores the listener; AMap routes clicks here once addMarker or addAnchoredMarker has
     * registered this helper.
     */
    public void setOnMarkerClickListener(OnDomainMarkerClickListener mOnMarkerClickListener) {
        markerClickListener = mOnMarkerClickListener;
    }

    public double[] convertCoordinate(double latitude, double longitude) {
        return CoordinateConverter2.convert(latitude, longitude);
    }
}
