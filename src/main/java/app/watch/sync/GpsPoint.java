/*
 * A timestamped position fix with integer latitude and longitude, fed into track building.
 */
package app.watch.sync;

public class GpsPoint {
    public long time;
    public int latitude;
    public int longitude;

    public GpsPoint(long time, int latitude, int longitude) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
