/*
 * Implements the map controller on a Mapbox MapView that it builds itself, so the caller adds
 * getMapView() to its layout. The MapboxMap arrives asynchronously and is kept in a field that
 * every map operation reads. Lines, polygons and markers are Mapbox annotations, which
 * removeOverlay and setOverlayVisible handle. Replay trails instead use GeoJSON sources and line
 * layers added to the current style. A blank or normal map is a style swap, not a visibility flag.
 */
package app.core.map.controller;

import android.app.Activity;
import android.view.View;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import co.evterix.app.R;
import co.evterix.map.bean.CustomMapBean;

/**
 * MapController over a Mapbox MapView. The map is ready, and the load listener told, once its
 * first style has loaded; it is told after that style's callback returns, as Mapbox drops a style
 * callback set from inside another.
 */
public class MapboxMapController extends MapController {
    private final Activity activity;
    private final MapView mapView;
    private MapboxMap mapboxMap;
    private int replaySourceCount;

    public MapboxMapController(Activity activity, OnMapLoadListener listener) {
        this.activity = activity;
        // Mapbox must be initialised with the access token before a MapView is created, so this
        // comes first.
        Mapbox.getInstance(activity.getApplicationContext(), activity.getString(R.string.mapbox_access_token));
        this.mapView = new MapView(activity);
        // Passes no saved state, so each controller starts the view fresh.
        mapView.onCreate(null);
        mapView.getMapAsync(map -> {
            // Until this runs, mapboxMap is null, so any method that touches the map must wait for
            // the load listener.
            mapboxMap = map;
            map.setStyle(Style.MAPBOX_STREETS, style -> {
                if (listener != null) {
                    mapView.post(listener::onMapLoaded);
                }
            });
        });
    }

    /**
     * Keeps the array order: index 0 is latitude and index 1 is longitude.
     */
    private static List<LatLng> toLatLngs(List<double[]> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (double[] point : points) {
            latLngs.add(new LatLng(point[0], point[1]));
        }
        return latLngs;
    }

    /**
     * GeoJSON points take longitude first, so the pair is swapped: {31.2, 121.5} becomes
     * Point(121.5, 31.2).
     */
    private static List<Point> toPoints(List<double[]> points) {
        List<Point> list = new ArrayList<>();
        for (double[] point : points) {
            list.add(Point.fromLngLat(point[1], point[0]));
        }
        return list;
    }

    /**
     * Only a finished camera move reaches the caller's callback; a cancelled one is silent.
     */
    private static MapboxMap.CancelableCallback cameraCallback(CameraCallback callback) {
        return new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public void setOnMapTouchListener(View.OnTouchListener listener) {
        // Kept in the base field as well, because addOverlayView forwards touches on the overlay
        // to that listener.
        super.setOnMapTouchListener(listener);
        mapView.setOnTouchListener(listener);
    }

    @Override
    public Object getMap() {
        return mapboxMap;
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    /** The bean's style data path is the style's URI. */
    @Override
    public void setCustomMapStyle(CustomMapBean bean, MapStyleCallback callback) {
        String uri = bean == null || bean.getStyleDataPath() == null || bean.getStyleDataPath().isEmpty()
                ? Style.MAPBOX_STREETS : bean.getStyleDataPath();
        loadStyleUrl(uri, callback);
    }

    public void loadStyleUrl(String uri, MapStyleCallback callback) {
        mapboxMap.setStyle(new Style.Builder().fromUri(uri), style -> {
            if (callback != null) {
                callback.onStyleLoaded();
            }
        });
    }

    @Override
    public void snapshot(SnapshotReadyCallback callback) {
        mapboxMap.snapshot(callback::onSnapshotReady);
    }

    @Override
    public void clearMap() {
        // clear() drops every annotation at once, so the lists and marker fields are emptied
        // without per-item removal. That way later removed() calls do not act on stale
        // annotations.
        mapboxMap.clear();
        trackLines.clear();
        overlays.clear();
        startMarker = null;
        endMarker = null;
        positionMarker = null;
        centerMarker = null;
        circle = null;
    }

    @Override
    public float getZoom() {
        return (float) mapboxMap.getCameraPosition().zoom;
    }

    @Override
    public float getBearing() {
        return (float) mapboxMap.getCameraPosition().bearing;
    }

    @Override
    public void setUiControlsEnabled(boolean enabled) {
        // Compass, logo and attribution are switched together.
        mapboxMap.getUiSettings().setCompassEnabled(enabled);
        mapboxMap.getUiSettings().setLogoEnabled(enabled);
        mapboxMap.getUiSettings().setAttributionEnabled(enabled);
    }

    @Override
    public void lockGestures() {
        mapboxMap.getUiSettings().setAllGesturesEnabled(false);
    }

    @Override
    public void showBlankMap() {
        // Replaces the whole style, so this works through the same asynchronous load path as a
        // custom style.
        loadStyleUrl("asset://mapbox/blank.json", null);
    }

    @Override
    public void showNormalMap() {
        loadStyleUrl(Style.MAPBOX_STREETS, null);
    }

    @Override
    public void setMapVisible(boolean visible) {
        // Each call reloads a style, even when the map already shows the requested one.
        if (!visible) {
            showBlankMap();
        } else {
            showNormalMap();
        }
    }

    @Override
    public double[] getCenter() {
        LatLng target = mapboxMap.getCameraPosition().target;
        return new double[]{target.getLatitude(), target.getLongitude()};
    }

    @Override
    public void setCenter(double lat, double lng) {
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }

    @Override
    public void moveCamera(double[] target, float tilt, float bearing, float zoom, int duration, CameraCallback callback) {
        CameraPosition.Builder builder = new CameraPosition.Builder().tilt(tilt).bearing(bearing).zoom(zoom);
        if (target != null) {
            builder.target(new LatLng(target[0], target[1]));
        }
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.build());
        // A duration of zero or less jumps the camera, but the callback still goes through
        // onFinish.
        if (duration <= 0) {
            mapboxMap.moveCamera(update, cameraCallback(callback));
        } else {
            mapboxMap.animateCamera(update, duration, cameraCallback(callback));
        }
    }

    @Override
    public void animateToBounds(List<double[]> points, int padding, int duration, CameraCallback callback) {
        // With fewer than two points there are no bounds to fit. The camera stays where it is and
        // the callback is never called.
        if (points == null || points.size() < 2) {
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder().includes(toLatLngs(points)).build();
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        if (duration <= 0) {
            mapboxMap.moveCamera(update, cameraCallback(callback));
        } else {
            mapboxMap.animateCamera(update, duration, cameraCallback(callback));
        }
    }

    @Override
    protected Object addLine(List<double[]> points, int color, float width) {
        // The width is halved here, so the base class's 10f track becomes 5 on Mapbox, the same as
        // the replay layer's lineWidth.
        return mapboxMap.addPolyline(new PolylineOptions().addAll(toLatLngs(points)).color(color).width(width / 2));
    }

    @Override
    protected Object addPolygon(List<double[]> points, int fillColor, int strokeColor) {
        return mapboxMap.addPolygon(new PolygonOptions().addAll(toLatLngs(points)).fillColor(fillColor)
                .strokeColor(strokeColor));
    }

    @Override
    public float getScale() {
        // Meters per pixel are taken at the camera target's latitude, read through getCenter.
        return (float) mapboxMap.getProjection().getMetersPerPixelAtLatitude(getCenter()[0]);
    }

    @Override
    public Object addMarker(double lat, double lng, int iconRes, String title) {
        return mapboxMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(title)
                .icon(IconFactory.getInstance(activity).fromResource(iconRes)));
    }

    @Override
    protected void setOverlayVisible(Object overlay, boolean visible) {
        // Only polylines can be hidden, by setting alpha 0. Markers and polygons stay visible
        // whatever is asked.
        if (overlay instanceof Polyline) {
            ((Polyline) overlay).setAlpha(visible ? 1f : 0f);
        }
    }

    @Override
    protected void removeOverlay(Object overlay) {
        // Markers, polylines and polygons are all Annotations here; any other object is ignored.
        if (overlay instanceof Annotation) {
            mapboxMap.removeAnnotation((Annotation) overlay);
        }
    }

    /** A line source and layer for one replay segment; updateReplaySource sets its points. */
    public GeoJsonSource addReplaySource() {
        // The counter is never reset, so each call gets a unique source id, for example "replay-0"
        // with layer "replay-0-line", then "replay-1". Mapbox rejects a repeated id within a
        // style.
        String id = "replay-" + (replaySourceCount++);
        GeoJsonSource source = new GeoJsonSource(id);
        // Needs a loaded style. The source and layer belong to that style, so a later setStyle
        // call, such as showBlankMap, leaves them behind.
        Style style = mapboxMap.getStyle();
        style.addSource(source);
        style.addLayer(new LineLayer(id + "-line", id).withProperties(
                PropertyFactory.lineColor(TRACK_COLOR), PropertyFactory.lineWidth(5f)));
        return source;
    }

    public void updateReplaySource(List<double[]> points, GeoJsonSource source) {
        // Replaces the source's whole geometry with one line through the points, in
        // longitude-latitude order.
        source.setGeoJson(LineString.fromLngLats(toPoints(points)));
    }
}
