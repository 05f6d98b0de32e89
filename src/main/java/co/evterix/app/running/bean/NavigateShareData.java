/*
 * A plain Serializable holder that is filled by setters and read by getters. Nothing is computed
 * or checked, so every field stays null until it is set. Serializing an instance also serializes
 * the elevation list, so LatLngElevation must be Serializable too, or writing the object fails.
 */
package co.evterix.app.running.bean;

import java.io.Serializable;
import java.util.ArrayList;

import co.evterix.app.bean.LatLngElevationResult;

/**
 * What the route-share card shows: the route's map image, distance, time, climb and elevation
 * profile.
 */
public class NavigateShareData implements Serializable {
    private String mapImgPath;
    /**
     * Distance, time and climb are kept as ready-made display strings, and no unit or format is
     * applied here.
     */
    private String distance;
    private String time;
    private String climb;
    private ArrayList<LatLngElevationResult.LatLngElevation> latLngElevations;

    public String getMapImgPath() { return mapImgPath; }
    public void setMapImgPath(String mapImgPath) { this.mapImgPath = mapImgPath; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getClimb() { return climb; }
    public void setClimb(String climb) { this.climb = climb; }
    public ArrayList<LatLngElevationResult.LatLngElevation> getLatLngElevations() { return latLngElevations; }
    public void setLatLngElevations(ArrayList<LatLngElevationResult.LatLngElevation> list) { this.latLngElevations = list; }
}
