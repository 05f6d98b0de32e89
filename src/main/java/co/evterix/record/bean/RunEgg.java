/*
 * Holds one map egg as plain fields with a getter and a setter each. There is no constructor
 * beyond Java's default, so numbers start at 0 and the strings at null until set.
 */
package co.evterix.record.bean;

/**
 * An egg (treasure) placed on the map, as the treasure API sends it.
 */
public class RunEgg {
    private int id;
    /**
     * Stored as given; no setter checks the range of latitude or longitude.
     */
    private double latitude;
    private double longitude;
    private String title;
    private String iconImg;
    private String address;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIconImg() { return iconImg; }
    public void setIconImg(String iconImg) { this.iconImg = iconImg; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
