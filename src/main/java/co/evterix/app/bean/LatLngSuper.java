package co.evterix.app.bean;

/**
 * A latitude and longitude pair in degrees (also read from JSON {"latitude", "longitude"}).
 */
public class LatLngSuper {
    public double latitude;
    public double longitude;

    public LatLngSuper(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
