package app.core.map.controller;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.shoe.comment.RunRecordWrapper;
import co.evterix.app.bean.KmNode;
import co.evterix.app.domain.RunRecord;
import co.evterix.map.bean.CustomMapBean;

/**
 * Drives one map view (AMap or Mapbox) behind a single API. The subclass does the drawing; this
 * class keeps the bookkeeping: the track and route lines, the start, end, position and km markers,
 * and the overlay view that MultiMapView stacks on top of the map.
 */
public abstract class MapController {
    public static final int TRACK_COLOR = Color.rgb(0, 170, 255);
    public static final int ROUTE_COLOR = Color.rgb(255, 140, 0);

    public interface OnMapLoadListener {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface MapStyleCallback {
        void onStyleLoaded();
    }

    public interface CameraCallback {
        void onFinish();
    }

    protected View.OnTouchListener touchListener;
    protected final List<Object> trackLines = new ArrayList<>();
    protected final List<Object> overlays = new ArrayList<>();
    protected Object startMarker;
    protected Object endMarker;
    protected Object positionMarker;
    protected Object centerMarker;
    protected Object circle;
    protected boolean trackVisible = true;
    protected boolean locationEnabled = true;
    protected int locationIcon = co.evterix.app.R.drawable.ico_run_location;
    protected long lastTime;

    public abstract View getMapView();

    public abstract Object getMap();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void setCustomMapStyle(CustomMapBean bean, MapStyleCallback callback);

    public abstract void snapshot(SnapshotReadyCallback callback);

    /** Removes every line and marker from the map. */
    public abstract void clearMap();

    public abstract float getZoom();

    public abstract float getBearing();

    public abstract void setUiControlsEnabled(boolean enabled);

    public abstract void lockGestures();

    public abstract void showBlankMap();

    public abstract void showNormalMap();

    public abstract void setMapVisible(boolean visible);

    public abstract double[] getCenter();

    public abstract void setCenter(double lat, double lng);

    /** target may be null: then only tilt, bearing and zoom change. */
    public abstract void moveCamera(double[] target, float tilt, float bearing, float zoom, int duration, CameraCallback callback);

    /** Fits the points in the view; duration 0 moves at once. */
    public abstract void animateToBounds(List<double[]> points, int padding, int duration, CameraCallback callback);

    protected abstract Object addLine(List<double[]> points, int color, float width);

    public abstract Object addMarker(double lat, double lng, int iconRes, String title);

    /** A closed area filled with fillColor and edged with strokeColor. */
    protected abstract Object addPolygon(List<double[]> points, int fillColor, int strokeColor);

    /** Meters that one screen pixel spans at the map's center. */
    public abstract float getScale();

    protected abstract void setOverlayVisible(Object overlay, boolean visible);

    protected abstract void removeOverlay(Object overlay);

    /** Touches on the overlay view reach the map and the touch listener alike. */
    public void addOverlayView(View overlay) {
        overlay.setOnTouchListener((v, event) -> {
            if (touchListener != null) {
                touchListener.onTouch(v, event);
            }
            return getMapView().dispatchTouchEvent(MotionEvent.obtain(event));
        });
    }

    public void setOnMapTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /** Draws the record's track; a private record keeps its line but hides the map under it. */
    public void drawTrack(RunRecord runRecord, boolean isPrivate) {
        List<double[]> tracks = new RunRecordWrapper(runRecord).getTracks();
        getMapView().post(() -> {
            if (isPrivate) {
                showBlankMap();
            }
            for (Object line : trackLines) {
                removeOverlay(line);
            }
            trackLines.clear();
            if (tracks.size() < 2) {
                return;
            }
            Object line = addLine(tracks, TRACK_COLOR, 10f);
            setOverlayVisible(line, trackVisible);
            trackLines.add(line);
            double[] first = tracks.get(0);
            double[] last = tracks.get(tracks.size() - 1);
            addStartMarker(first[0], first[1], false);
            addEndMarker(last[0], last[1], false);
        });
    }

    public void setTrackVisible(boolean visible) {
        this.trackVisible = visible;
        for (Object line : trackLines) {
            setOverlayVisible(line, visible);
        }
    }

    /** Removes what the controller drew; the base map and its style stay. */
    public void clearOverlays() {
        for (Object line : trackLines) {
            removeOverlay(line);
        }
        trackLines.clear();
        for (Object overlay : overlays) {
            removeOverlay(overlay);
        }
        overlays.clear();
        startMarker = removed(startMarker);
        endMarker = removed(endMarker);
        positionMarker = removed(positionMarker);
        circle = removed(circle);
    }

    private Object removed(Object overlay) {
        if (overlay != null) {
            removeOverlay(overlay);
        }
        return null;
    }

    public void zoomToSpan(List<double[]> points, int padding) {
        animateToBounds(points, padding, 0, null);
    }

    public void drawRoute(List<double[]> points) {
        if (points.size() > 1) {
            overlays.add(addLine(points, TRACK_COLOR, 10f));
        }
    }

    public void addStartMarker(double lat, double lng, boolean replay) {
        removed(startMarker);
        startMarker = addMarker(lat, lng, co.evterix.app.R.drawable.ic_map_start, "start");
    }

    public void addEndMarker(double lat, double lng, boolean replay) {
        removed(endMarker);
        endMarker = addMarker(lat, lng, co.evterix.app.R.drawable.ic_map_end, "end");
    }

    /** Km nodes hold their coordinates scaled by 1e6, as the track does. */
    public void drawKmNodes(List<KmNode> kmNodes) {
        if (kmNodes == null) {
            return;
        }
        for (KmNode node : kmNodes) {
            showKmNode(node, false);
        }
    }

    public void showKmNode(KmNode node, boolean replay) {
        String title = String.valueOf(node.node_dis / 1000);
        overlays.add(addMarker(node.node_lat / 1000000.0, node.node_long / 1000000.0, co.evterix.app.R.drawable.ic_map_km, title));
    }

    /** Draws the circle of radius meters around the point, replacing the last one. */
    public void drawCircle(double lat, double lng, int fillColor, int strokeColor, double radius) {
        removed(circle);
        List<double[]> points = new ArrayList<>();
        double latRadius = radius / 111320.0;
        double lngRadius = latRadius / Math.cos(Math.toRadians(lat));
        for (int i = 0; i < 72; i++) {
            double angle = Math.toRadians(i * 5);
            points.add(new double[]{lat + latRadius * Math.sin(angle), lng + lngRadius * Math.cos(angle)});
        }
        circle = addPolygon(points, fillColor, strokeColor);
    }

    /** Draws the area the points enclose in the given colour and fits the view to it. */
    public void drawArea(List<double[]> points, int fillColor) {
        overlays.add(addPolygon(points, fillColor, fillColor));
        zoomToSpan(points, 0);
    }

    /** Moves the replay's current-position marker. */
    public void updatePosition(double lat, double lng) {
        removed(positionMarker);
        positionMarker = addMarker(lat, lng, co.evterix.app.R.drawable.ico_run_location, "position");
    }

    public void finishReplay() {
        positionMarker = removed(positionMarker);
    }

    public void setEnableLocation(boolean enabled) {
        this.locationEnabled = enabled;
    }

    /** Marks the chosen point, replacing the last one. */
    public void updateMarker(double lat, double lng) {
        removed(centerMarker);
        centerMarker = addMarker(lat, lng, locationIcon, "center");
    }

    /** Marks a chosen place with the given icon, replacing the last chosen point. */
    public void showMarker(int iconRes, float lat, float lng) {
        removed(centerMarker);
        centerMarker = addMarker(lat, lng, iconRes, "center");
    }

    /** The icon of the marker that updateMarker moves. */
    public void setLocationIcon(int iconRes) {
        this.locationIcon = iconRes;
    }

    /** Clears what was drawn and draws the run's line again, broken at each pause index (none: one line). */
    public void redrawLine(List<double[]> points, List<Integer> pauseIndexes) {
        clearOverlays();
        int from = 0;
        if (pauseIndexes != null) {
            for (Integer pause : pauseIndexes) {
                if (pause != null && pause > from && pause <= points.size()) {
                    drawRoute(points.subList(from, pause));
                    from = pause;
                }
            }
        }
        drawRoute(points.subList(from, points.size()));
    }
}
