// Stand-in for the EZON BLE SDK's GpsDataEntity (com.ezon.sportwatch.ble.action.gps.entity), which no
// registry serves: one track point; norData is false for a lost point.
package com.ezon.sportwatch.ble.action.gps.entity;

public class GpsDataEntity {
    private final boolean norData;
    private final double latitude;
    private final double longitude;
    private final int altitude;

    public GpsDataEntity(boolean norData, double latitude, double longitude, int altitude) {
        this.norData = norData;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public boolean isNorData() {
        return norData;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getAltitude() {
        return altitude;
    }

    public String displayStr() {
        return latitude + "," + longitude + "," + altitude;
    }
}
