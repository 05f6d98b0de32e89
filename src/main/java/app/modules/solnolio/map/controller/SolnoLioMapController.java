/*
 * Manages the markers and camera of an AMap check-in map through SolnoLioMapHelper. Place markers
 * are kept in a list paired with their places. The chosen place's marker and the route's facility
 * markers are kept in maps keyed by Marker, so getDomainBean and getDomainMarker can look up a
 * tapped marker. After each finished camera move, refreshMarkers finds the nearest off-screen
 * place on each of the four sides and reports it to the callbacks set by bindCallbacks. destroy
 * drops this state and releases the helper.
 */
package app.modules.solnolio.map.controller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.solnolio.map.SolnoLioMapHelper;
import co.evterix.solnolio.R;
import co.evterix.solnolio.bean.SolnoLioDetailBean;
import co.evterix.solnolio.bean.SolnoLioDetailMarker;

/**
 * The check-in map over SolnoLioMapHelper: the city's place markers (each with its place), the
 * chosen place's marker, route and facility markers, the user's location, and which place lies
 * nearest off the screen on each side (told to the callbacks after each camera move).
 */
public class SolnoLioMapController {

    /**
     * Implemented by the screen; bindCallbacks requires the same object to be an AMap map-loaded
     * listener as well.
     */
    public interface OnDomainClickListener {
        void onDomainClick(SolnoLioDetailBean domain);

        /** The nearest place off the screen above, left, below and right (null where none). */
        void onRemindRunDomainsChanged(SolnoLioDetailBean top, SolnoLioDetailBean left, SolnoLioDetailBean bottom, SolnoLioDetailBean right);
    }

    /**
     * Pairs a place marker with the place it stands for; only the marker is exposed, and the
     * controller reads the place field directly.
     */
    public static class MarkerInfo {
        private final Marker marker;
        private final SolnoLioDetailBean domain;

        MarkerInfo(Marker marker, SolnoLioDetailBean domain) {
            this.marker = marker;
            this.domain = domain;
        }

        public Marker getMarker() {
            return marker;
        }
    }

    private final Context context;
    private final MapView mapView;
    private final SolnoLioMapHelper mapHolder;
    /**
     * Place markers in the order they were added; getDomainBean scans this list before it tries
     * selectedMarkers.
     */
    private final List<MarkerInfo> markers = new ArrayList<>();
    private final Map<Marker, SolnoLioDetailBean> selectedMarkers = new HashMap<>();
    /**
     * Facility markers of the open route; clearOverlays removes them from the map and empties this
     * map.
     */
    private final Map<Marker, SolnoLioDetailMarker> detailMarkers = new HashMap<>();
    /**
     * At most one marker: addLocationMarker removes the previous one before it adds a new one.
     */
    private Marker locationMarker;
    private OnDomainClickListener callbacks;
    /**
     * Starts true; while it is false, refreshMarkers reports nothing.
     */
    private boolean layerVisible = true;

    public SolnoLioMapController(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        this.mapHolder = new SolnoLioMapHelper(mapView.getMap());
    }

    /**
     * The type bound T makes the compiler check that one object gets both the map-loaded event and
     * the off-screen reports.
     */
    public <T extends AMap.OnMapLoadedListener & OnDomainClickListener> void bindCallbacks(T callbacks) {
        this.callbacks = callbacks;
        mapHolder.getMap().setOnMapLoadedListener(callbacks);
    }

    public void bindMapClick(SolnoLioMapHelper.OnMapClickListener listener) {
        mapHolder.addMapClickListener(listener);
    }

    public void bindMarkerListener(SolnoLioMapHelper.OnDomainMarkerClickListener listener) {
        mapHolder.setOnMarkerClickListener(listener);
    }

    public void bindPolygonListener(final OnDomainClickListener listener) {
        // Polygon taps are passed on with their place only; the polygon itself is not passed on.
        mapHolder.setOnPolygonClickListener((polygon, domain) -> listener.onDomainClick(domain));
    }

    /** Camera moves reach the listener, and the off-screen places are worked out again. */
    public void toggleCameraListener(final SolnoLioMapHelper.OnMapCameraChangeListener listener) {
        mapHolder.setOnMapCameraChangeListener(new SolnoLioMapHelper.OnMapCameraChangeListener() {
            @Override
            public void onCameraChanged(CameraPosition cameraPosition) {
                listener.onCameraChanged(cameraPosition);
            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // The off-screen places are reported before the listener hears that the move has
                // finished.
                refreshMarkers();
                listener.onCameraChangeFinished(cameraPosition);
            }
        });
    }

    public SolnoLioMapHelper getMapHolder() {
        return mapHolder;
    }

    /**
     * This is the live list, not a copy, so a caller's changes affect getDomainBean and
     * refreshMarkers.
     */
    public List<MarkerInfo> getMarkers() {
        return markers;
    }

    public Marker addDomainMarker(double latitude, double longitude, SolnoLioDetailBean domain, BitmapDescriptor icon, Animation animation) {
        Marker marker = mapHolder.addMarker(latitude, longitude, icon, animation);
        // Recording the pair makes this marker count in refreshMarkers and lets getDomainBean find
        // its place.
        markers.add(new MarkerInfo(marker, domain));
        return marker;
    }

    /** The chosen place's marker: its name over the place. */
    public Marker addSelectedMarker(SolnoLioDetailBean domain) {
        // The icon is drawn from an inflated layout that holds the place name. getLocationLatLng
        // gives latitude at index 0 and longitude at index 1, as the call below uses them.
        View markerView = LayoutInflater.from(context).inflate(R.layout.solnolio_mark_layout, null, false);
        ((TextView) markerView.findViewById(R.id.textview_runplace_name)).setText(domain.getName());
        double[] latLng = domain.getLocationLatLng();
        Marker marker = mapHolder.addMarker(latLng[0], latLng[1], BitmapDescriptorFactory.fromView(markerView), null);
        selectedMarkers.put(marker, domain);
        return marker;
    }

    public SolnoLioDetailBean getDomainBean(Marker marker) {
        // Compares every place marker with equals, then tries the chosen-place map; a facility
        // marker or an unknown marker gives null.
        for (MarkerInfo info : markers) {
            if (info.marker.equals(marker)) {
                return info.domain;
            }
        }
        return selectedMarkers.get(marker);
    }

    /** A facility marker of the open route ("lat,lng" in its location). */
    public Marker addDetailMarker(SolnoLioDetailMarker detailMarker, BitmapDescriptor icon, Animation animation) {
        // A location without a comma, or with text that is not a number, throws here, before any
        // marker is added.
        String[] latLng = detailMarker.getLocation().split(",");
        Marker marker = mapHolder.addAnchoredMarker(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]), icon, animation);
        detailMarkers.put(marker, detailMarker);
        return marker;
    }

    public SolnoLioDetailMarker getDomainMarker(Marker marker) {
        return detailMarkers.get(marker);
    }

    /** Removes the open route's facility markers. */
    public void clearOverlays() {
        for (Marker marker : detailMarkers.keySet()) {
            marker.remove();
        }
        detailMarkers.clear();
    }

    public Polyline drawPath(List<double[]> points) {
        // Points are [latitude, longitude] pairs, and the line is 12 wide in a fixed blue. The
        // returned Polyline lets the caller remove the line later.
        PolylineOptions options = new PolylineOptions().width(12).color(Color.rgb(0, 170, 255));
        for (double[] point : points) {
            options.add(new LatLng(point[0], point[1]));
        }
        return mapHolder.getMap().addPolyline(options);
    }

    /** Fits the route into the part of the screen above the detail, then calls back. */
    public void animatePath(List<double[]> points, SolnoLioMapHelper.OnCameraAnimatorListener callback) {
        mapHolder.zoomToBounds(points, callback);
    }

    public void zoomToBounds(List<double[]> points, SolnoLioMapHelper.OnCameraAnimatorListener callback) {
        mapHolder.zoomToBounds(points, callback);
    }

    public void animateCamera(double latitude, double longitude, float zoom, int duration) {
        mapHolder.animateCamera(latitude, longitude, zoom, duration);
    }

    public void moveCameraTo(double latitude, double longitude, float zoom) {
        mapHolder.moveCamera(latitude, longitude, zoom);
    }

    public Point toScreenPoint(double latitude, double longitude) {
        return mapHolder.toScreenLocation(latitude, longitude);
    }

    public void addLocationMarker(double latitude, double longitude, BitmapDescriptor icon) {
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = mapHolder.addAnchoredMarker(latitude, longitude, icon, null);
    }

    /** While the layer is hidden (a place is open) no off-screen place is worked out. */
    public void setLayerVisible(boolean visible) {
        layerVisible = visible;
    }

    /**
     * Tells the callbacks the nearest place off the screen on each side: a place lies on the side
     * its direction from the screen's middle leaves by.
     */
    public void refreshMarkers() {
        // A view that is not laid out yet has a width or height of 0, and then nothing is
        // reported. Nothing is reported either before bindCallbacks or while the layer is hidden.
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (callbacks == null || !layerVisible || width == 0 || height == 0) {
            return;
        }
        // Indexes 0 to 3 stand for top, left, bottom and right, the order of
        // onRemindRunDomainsChanged's parameters.
        SolnoLioDetailBean[] nearest = new SolnoLioDetailBean[4];
        double[] distances = new double[4];
        for (MarkerInfo info : markers) {
            double[] latLng = info.domain.getLocationLatLng();
            Point point = toScreenPoint(latLng[0], latLng[1]);
            // A point on the screen, edges included, is skipped; only places off the screen are
            // considered.
            if (point.x >= 0 && point.x <= width && point.y >= 0 && point.y <= height) {
                continue;
            }
            double dx = point.x - width / 2.0;
            double dy = point.y - height / 2.0;
            int side;
            // Comparing abs(dy)*width with abs(dx)*height compares the point's slope with the
            // slope of the screen's diagonal. Example: on a 1080x1920 screen, a point at (1500,
            // 500) gives dx 960 and dy -460. Since 460*1080 = 496800 is less than 960*1920 =
            // 1843200, the point goes to a horizontal side, and to the right (3) because dx is
            // positive.
            if (Math.abs(dy) * width >= Math.abs(dx) * height) {
                side = dy < 0 ? 0 : 2;
            } else {
                side = dx < 0 ? 1 : 3;
            }
            // Distance is measured in screen pixels from the middle, about 1064.5 in the example.
            // On a tie, a side keeps the place it saw first; a later place replaces it only when
            // nearer.
            double distance = Math.hypot(dx, dy);
            if (nearest[side] == null || distance < distances[side]) {
                nearest[side] = info.domain;
                distances[side] = distance;
            }
        }
        // A side with no off-screen place is passed as null.
        callbacks.onRemindRunDomainsChanged(nearest[0], nearest[1], nearest[2], nearest[3]);
    }

    /**
     * Afterwards callbacks is null, so refreshMarkers returns at once; the lists and maps are
     * emptied and the helper is released.
     */
    public void destroy() {
        markers.clear();
        selectedMarkers.clear();
        detailMarkers.clear();
        callbacks = null;
        mapHolder.release();
    }
}
