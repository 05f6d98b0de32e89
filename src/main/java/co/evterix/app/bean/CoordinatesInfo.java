package co.evterix.app.bean;

/**
 * One point of a route as its KML gives it: longitude, latitude and altitude.
 */
public class CoordinatesInfo {
    private final double lng;
    private final double lat;
    private final double altitude;

    public CoordinatesInfo(double lng, double lat, double altitude) {
        this.lng = lng;
        this.lat = lat;
        this.altitude = altitude;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
