/*
 * Carries the elevation points of a route in a list that starts empty, so a new object gives an
 * empty list, not null. Each point keeps its latitude, longitude and elevation as doubles.
 */
package co.evterix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Elevations along a route, as the elevation service returns them.
 */
public class LatLngElevationResult {
    private List<LatLngElevation> results = new ArrayList<>();

    public List<LatLngElevation> getResults() {
        return results;
    }

    /**
     * Keeps the list it is given rather than a copy, so later changes to that list show here too.
     */
    public void setResults(List<LatLngElevation> results) {
        this.results = results;
    }

    /**
     * A point of the route with its elevation in metres.
     */
    public static class LatLngElevation implements Serializable {
        private double latitude;
        private double longitude;
        private double elevation;

        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public double getElevation() { return elevation; }
        public void setElevation(double elevation) { this.elevation = elevation; }
    }
}
