package app.lib.solnolio.map.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import app.util2.CoordinateConverter2;

/**
 * A run's route on an AMap for the check-in path editor: the whole route in the path colour and,
 * when editable, the chosen part of it (from the start index to the end index, inclusive) drawn
 * over it. The range is set as indices or as percentages of the route (0 to 100).
 */
public class RouteHelper {
    private static final int CHOSEN_COLOR = Color.rgb(0, 170, 255);

    private AMap map;
    private boolean editable;
    private int pathColor = Color.GRAY;
    private List<double[]> path = new ArrayList<>();
    private Polyline chosenLine;
    private int startIndex;
    private int endIndex;

    public RouteHelper(Context context, MapView mapView) {
        this.map = mapView.getMap();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setPathColor(int color) {
        this.pathColor = color;
    }

    /** A run's GPS point (WGS-84) as the map shows it (GCJ-02): {latitude, longitude}. */
    public double[] convertPoint(double latitude, double longitude) {
        return CoordinateConverter2.toGcj(latitude, longitude);
    }

    public void moveCamera(double latitude, double longitude, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
    }

    public void clearOverlays() {
        map.clear();
        chosenLine = null;
    }

    /** Draws the route; the whole of it is chosen until a range is set. */
    public void drawPath(List<double[]> points) {
        path = new ArrayList<>(points);
        map.addPolyline(new PolylineOptions().addAll(toLatLngs(path)).color(pathColor).width(12));
        setIndexRange(0, path.size() - 1);
    }

    public void fitPathBounds(List<double[]> points, int top, int horizontal, int bottom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : toLatLngs(points)) {
            builder.include(latLng);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), horizontal, horizontal, top, bottom));
    }

    /** low and high in percent of the route's points: 25 of 200 points is index 50. */
    public void setProgressRange(float low, float high) {
        int last = Math.max(0, path.size() - 1);
        int start = Math.min(last, (int) (low * path.size() / 100));
        int end = Math.min(last, (int) (high * path.size() / 100));
        setIndexRange(start, end);
    }

    public void setIndexRange(int start, int end) {
        startIndex = start;
        endIndex = end;
        if (chosenLine != null) {
            chosenLine.remove();
            chosenLine = null;
        }
        if (editable && end > start && end < path.size()) {
            chosenLine = map.addPolyline(new PolylineOptions()
                    .addAll(toLatLngs(path.subList(start, end + 1))).color(CHOSEN_COLOR).width(14));
        }
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void destroy() {
        if (map != null) {
            map.clear();
            map = null;
        }
    }

    private static List<LatLng> toLatLngs(List<double[]> points) {
        List<LatLng> latLngs = new ArrayList<>();
        for (double[] point : points) {
            latLngs.add(new LatLng(point[0], point[1]));
        }
        return latLngs;
    }
}
