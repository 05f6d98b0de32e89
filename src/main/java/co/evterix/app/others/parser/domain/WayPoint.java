/*
 * Holds one way point's coordinates and texts; all four fields are final, set in the constructor
 * and only read afterwards.
 */
package co.evterix.app.others.parser.domain;

/**
 * A GPX way point (wpt): its position, name and description.
 */
public class WayPoint {
    private final double mLatitude;
    private final double mLongitude;
    private final String mName;
    private final String mDesc;

    /**
     * Values are stored as given, with no range or null check.
     */
    public WayPoint(double latitude, double longitude, String name, String desc) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mName = name;
        this.mDesc = desc;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getDesc() {
        return mDesc;
    }
}
