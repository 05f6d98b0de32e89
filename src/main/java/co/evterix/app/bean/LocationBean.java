/*
 * Holds one located position: its coordinates, country, two address parts, city code, GPS status
 * and whether it lies in China. Callers build it empty or with coordinates and fill in the rest
 * through setters. getProvince and getCity are other names for the two address parts, so setting
 * addressFirst also changes the province.
 */
package co.evterix.app.bean;

/**
 * Where the user is: coordinates and the address the locator found. The first address part is
 * the province and the second the city.
 */
public class LocationBean {
    private double latitude;
    private double longitude;
    private String country;
    private String addressFirst;
    private String addressSecond;
    private String cityCode;
    private int gpsStatus;
    /**
     * False unless setInChina is called, whichever constructor built the object.
     */
    private boolean inChina;

    /**
     * Coordinates start at 0.0 and every string field at null until the setters run.
     */
    public LocationBean() {
    }

    /**
     * Sets only the position. Country, address parts and city code stay null until they are set.
     */
    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddressFirst() {
        return addressFirst;
    }

    public void setAddressFirst(String addressFirst) {
        this.addressFirst = addressFirst;
    }

    public String getAddressSecond() {
        return addressSecond;
    }

    public void setAddressSecond(String addressSecond) {
        this.addressSecond = addressSecond;
    }

    /** The province: the first address part. */
    public String getProvince() {
        // Reads the same field as getAddressFirst, so the two can never differ.
        return addressFirst;
    }

    /** The city: the second address part. */
    public String getCity() {
        // Reads the same field as getAddressSecond.
        return addressSecond;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public boolean isInChina() {
        return inChina;
    }

    public void setInChina(boolean inChina) {
        this.inChina = inChina;
    }
}
