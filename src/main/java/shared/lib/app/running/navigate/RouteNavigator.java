package shared.lib.app.running.navigate;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.cache.MapNavigationNodeDao;
import co.evterix.app.bean.LatLngElevationResult;
import co.evterix.app.bean.MapNavigationNode;

/**
 * Plans a route on the map: each tap on the map adds a point after the runner's location, the
 * route is drawn as a line through them and its length in metres goes to the listener. The route is
 * kept as MapNavigationNodes, which the run's map (RunningMapActivity) draws, and is planned on from there.
 */
public class RouteNavigator {
    public interface NavigatorListener {
        void onDistanceChanged(int distance);

        void onElevationsChanged(List<LatLngElevationResult.LatLngElevation> latLngElevations);
    }

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private NavigatorListener listener;
    private Polyline line;
    private LatLng location;
    private final MapNavigationNodeDao store = new MapNavigationNodeDao();

    public RouteNavigator(Context context, AMap map) {
        this.map = map;
        map.setOnMapClickListener(this::addPoint);
        for (MapNavigationNode node : store.getAll()) {
            points.add(node.getLatLng());
        }
    }

    /** A node a point, whose path runs from the point before it (the start's from itself). */
    private void save() {
        List<MapNavigationNode> nodes = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            LatLng from = points.get(Math.max(i - 1, 0));
            LatLng to = points.get(i);
            MapNavigationNode node = new MapNavigationNode(i, to.latitude, to.longitude);
            node.setMeter((int) AMapUtils.calculateLineDistance(from, to));
            node.setLinePath(new Gson().toJson(new double[][]{{from.latitude, from.longitude}, {to.latitude, to.longitude}}));
            nodes.add(node);
        }
        store.deleteAll();
        store.saveAll(nodes);
    }

    public void setListener(NavigatorListener listener) {
        this.listener = listener;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** The runner's location starts the route. */
    public void updateLocation(double latitude, double longitude) {
        location = new LatLng(latitude, longitude);
        if (points.isEmpty()) {
            points.add(location);
        }
    }

    private void addPoint(LatLng point) {
        if (points.isEmpty() && location != null) {
            points.add(location);
        }
        points.add(point);
        save();
        drawRoute();
        if (listener != null) {
            listener.onDistanceChanged(getDistance());
        }
    }

    public int getDistance() {
        float meters = 0;
        for (int i = 1; i < points.size(); i++) {
            meters += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        return (int) meters;
    }

    public void drawRoute() {
        if (line != null) {
            line.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (points.size() < 2) {
            return;
        }
        line = map.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.rgb(0, 170, 255)));
        markers.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))));
    }

    /** Frames the whole route (or the runner's location), then runs done when given. */
    public void resetCamera(Runnable done) {
        if (points.size() > 1) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (LatLng point : points) {
                bounds.include(point);
            }
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 120));
        } else if (location != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        }
        if (done != null) {
            done.run();
        }
    }

    public void clearRoute() {
        LatLng start = points.isEmpty() ? location : points.get(0);
        points.clear();
        if (start != null) {
            points.add(start);
        }
        save();
        drawRoute();
        if (listener != null) {
            listener.onDistanceChanged(0);
        }
    }

    /** The end marker is hidden in the share picture. */
    public void beforeScreenShot() {
        for (Marker marker : markers) {
            marker.setVisible(false);
        }
    }

    public void afterScreenShot() {
        for (Marker marker : markers) {
            marker.setVisible(true);
        }
    }

    public void destroy() {
        map.setOnMapClickListener(null);
        listener = null;
    }
}
