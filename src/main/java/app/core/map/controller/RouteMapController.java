/*
 * Implements the map controller on an AMap TextureMapView that the caller owns and passes in.
 * Every drawing call goes to the view's AMap instance. Beyond the base bookkeeping, it keeps two
 * extra stores. One maps each replay polyline to its full segment, so the trail can grow point by
 * point. The other lists route markers, which clearMarkers removes apart from the base overlays.
 * Style, blank map and camera calls act at once, and callbacks often run synchronously.
 */
package app.core.map.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.evterix.map.bean.CustomMapBean;

/**
 * MapController over an AMap TextureMapView.
 */
public class RouteMapController extends MapController {
    private final TextureMapView mapView;
    private final AMap aMap;
    private final Map<Polyline, List<double[]>> replaySegments = new HashMap<>();
    private final List<Marker> routeMarkers = new ArrayList<>();

    public RouteMapController(Context context, TextureMapView mapView, OnMapLoadListener listener) {
        this.mapView = mapView;
        this.aMap = mapView.getMap();
        // The touch listener field is read at each event, so a later setOnMapTouchListener call
        // takes effect without re-registering.
        aMap.setOnMapTouchListener(event -> {
            if (touchListener != null) {
                touchListener.onTouch(mapView, event);
            }
        });
        // With no listener, no load callback is registered on the map.
        if (listener != null) {
            aMap.setOnMapLoadedListener(listener::onMapLoaded);
        }
    }

    private static List<LatLng> toLatLngs(List<double[]> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (double[] point : points) {
            latLngs.add(new LatLng(point[0], point[1]));
        }
        return latLngs;
    }

    private static AMap.CancelableCallback cameraCallback(CameraCallback callback) {
        return new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public Object getMap() {
        return aMap;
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

    /** "amap_satellite" is AMap's satellite layer; a bean with a style file loads that file. */
    @Override
    public void setCustomMapStyle(CustomMapBean bean, MapStyleCallback callback) {
        // Satellite mode turns custom styling off. Otherwise the normal map is used, with a custom
        // style only when the bean has a non-empty style path.
        if (bean != null && "amap_satellite".equals(bean.getId())) {
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(false));
        } else {
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            boolean custom = bean != null && !TextUtils.isEmpty(bean.getStyleDataPath());
            CustomMapStyleOptions options = new CustomMapStyleOptions().setEnable(custom);
            if (custom) {
                options.setStyleDataPath(bean.getStyleDataPath());
            }
            aMap.setCustomMapStyle(options);
        }
        // Called right after the settings are applied, not after a load event as on Mapbox.
        if (callback != null) {
            callback.onStyleLoaded();
        }
    }

    @Override
    public void snapshot(SnapshotReadyCallback callback) {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // Only this one-argument overload forwards the bitmap; the two-argument one does
                // nothing.
                callback.onSnapshotReady(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        });
    }

    @Override
    public void clearMap() {
        // Removes everything drawn on the map and resets the base bookkeeping. routeMarkers and
        // replaySegments keep their entries.
        aMap.clear();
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
        return aMap.getCameraPosition().zoom;
    }

    @Override
    public float getBearing() {
        return aMap.getCameraPosition().bearing;
    }

    @Override
    public void setUiControlsEnabled(boolean enabled) {
        aMap.getUiSettings().setZoomControlsEnabled(enabled);
        aMap.getUiSettings().setScaleControlsEnabled(enabled);
        aMap.getUiSettings().setCompassEnabled(enabled);
    }

    @Override
    public void lockGestures() {
        aMap.getUiSettings().setAllGesturesEnabled(false);
    }

    @Override
    public void showBlankMap() {
        // Hides only the map text; roads and buildings stay.
        aMap.showMapText(false);
    }

    @Override
    public void showNormalMap() {
        aMap.showMapText(true);
    }

    @Override
    public void setMapVisible(boolean visible) {
        // Buildings and text are toggled together.
        aMap.showBuildings(visible);
        aMap.showMapText(visible);
    }

    @Override
    public double[] getCenter() {
        LatLng target = aMap.getCameraPosition().target;
        return new double[]{target.latitude, target.longitude};
    }

    @Override
    public void setCenter(double lat, double lng) {
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
    }

    @Override
    public void moveCamera(double[] target, float tilt, float bearing, float zoom, int duration, CameraCallback callback) {
        // A null target keeps the current center, so only zoom, tilt and bearing change.
        LatLng center = target == null ? aMap.getCameraPosition().target : new LatLng(target[0], target[1]);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(center, zoom, tilt, bearing));
        // Always animates, whatever the duration; unlike animateToBounds, a zero duration does not
        // jump here.
        aMap.animateCamera(update, duration, cameraCallback(callback));
    }

    @Override
    public void animateToBounds(List<double[]> points, int padding, int duration, CameraCallback callback) {
        // Unlike the Mapbox version, a single point is accepted and gives bounds around that one
        // point.
        if (points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : toLatLngs(points)) {
            builder.include(latLng);
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
        // For a zero or negative duration the camera jumps, and the callback runs synchronously
        // before this returns.
        if (duration <= 0) {
            aMap.moveCamera(update);
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            aMap.animateCamera(update, duration, cameraCallback(callback));
        }
    }

    @Override
    protected Object addLine(List<double[]> points, int color, float width) {
        // The width is used as given; the Mapbox controller halves it.
        return aMap.addPolyline(new PolylineOptions().addAll(toLatLngs(points)).color(color).width(width));
    }

    @Override
    protected Object addPolygon(List<double[]> points, int fillColor, int strokeColor) {
        // The outline width is fixed at 2, whatever the caller passes.
        return aMap.addPolygon(new PolygonOptions().addAll(toLatLngs(points)).fillColor(fillColor)
                .strokeColor(strokeColor).strokeWidth(2f));
    }

    @Override
    public float getScale() {
        return aMap.getScalePerPixel();
    }

    @Override
    public Object addMarker(double lat, double lng, int iconRes, String title) {
        return aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(title)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    @Override
    protected void setOverlayVisible(Object overlay, boolean visible) {
        // Polylines and markers can be hidden; polygons are left as they are.
        if (overlay instanceof Polyline) {
            ((Polyline) overlay).setVisible(visible);
        } else if (overlay instanceof Marker) {
            ((Marker) overlay).setVisible(visible);
        }
    }

    @Override
    protected void removeOverlay(Object overlay) {
        // Handles the three kinds this class creates and ignores any other object.
        if (overlay instanceof Polyline) {
            ((Polyline) overlay).remove();
        } else if (overlay instanceof Marker) {
            ((Marker) overlay).remove();
        } else if (overlay instanceof Polygon) {
            ((Polygon) overlay).remove();
        }
    }

    public Polyline drawRoutePolyline(List<LatLng> nodes) {
        // Kept in overlays, so clearOverlays and redrawLine remove the route along with the rest.
        Polyline polyline = aMap.addPolyline(new PolylineOptions().addAll(nodes).color(ROUTE_COLOR).width(12f));
        overlays.add(polyline);
        return polyline;
    }

    /** Starts a replay trail at the segment's first point; updateReplayPolyline grows it. */
    public Polyline addReplayPolyline(List<double[]> segment) {
        // The segment must hold at least one point, because subList(0, 1) fails on an empty list.
        // The trail starts as that single point.
        Polyline polyline = (Polyline) addLine(segment.subList(0, 1), TRACK_COLOR, 10f);
        replaySegments.put(polyline, segment);
        overlays.add(polyline);
        return polyline;
    }

    /** Shows the segment up to pointIndex on the trail. */
    public void updateReplayPolyline(int pointIndex, Polyline polyline) {
        List<double[]> segment = replaySegments.get(polyline);
        if (segment != null) {
            // Shows points 0 through pointIndex, clamped to the segment: with 10 points, index 4
            // shows 5 and index 20 shows all 10. An unknown polyline is ignored.
            polyline.setPoints(toLatLngs(segment.subList(0, Math.min(pointIndex + 1, segment.size()))));
        }
    }

    /** The route's named markers; with mode 0 each shows its name too, with 1 the icon alone. */
    public void showMarkers(Context context, List<LatLng> points, List<String> names, int mode) {
        for (int i = 0; i < points.size(); i++) {
            MarkerOptions options = new MarkerOptions().position(points.get(i))
                    .icon(BitmapDescriptorFactory.fromResource(co.evterix.app.R.drawable.ic_map_km));
            // Any mode other than 0 acts as mode 1. A missing name leaves that marker without a
            // title, though its info window is still shown in mode 0.
            if (mode == 0 && i < names.size()) {
                options.title(names.get(i));
            }
            Marker marker = aMap.addMarker(options);
            if (mode == 0) {
                marker.showInfoWindow();
            }
            // Kept out of overlays, so clearOverlays leaves these markers in place; only
            // clearMarkers or clearMap removes them.
            routeMarkers.add(marker);
        }
    }

    public void clearMarkers() {
        // Removes each marker and empties the list, so a second call does nothing.
        for (Marker marker : routeMarkers) {
            marker.remove();
        }
        routeMarkers.clear();
    }
}
