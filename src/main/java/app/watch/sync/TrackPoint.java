/*
 * One run sample: timestamp, cumulative distance in meters, cadence, altitude and heart rate,
 * consumed by the record builders' segment passes.
 */
package app.watch.sync;

public class TrackPoint {

    public long time;
    public int distance;      //米
    public int cadence;
    public double altitude;
    public double heartRate;

    public TrackPoint(long time, int distance, int cadence, double altitude, double heartRate) {

        this.time = time;
        this.distance = distance;
        this.cadence = cadence;
        this.altitude = altitude;
        this.heartRate = heartRate;
    }
}
