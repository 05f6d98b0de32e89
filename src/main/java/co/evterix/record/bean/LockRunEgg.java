/*
 * Carries one egg unlocked during a run as plain fields, each with a getter and a setter that
 * store the value unchecked. The four-argument constructor fills id, position and second; iconImg
 * and title stay null until their setters run.
 */
package co.evterix.record.bean;

/**
 * An egg unlocked on this run: where, and at which second of the run.
 */
public class LockRunEgg {
    private int id;
    private double latitude;
    private double longitude;
    private int second;
    private String iconImg;
    private String title;

    /**
     * Leaves the numbers at 0 and iconImg and title null.
     */
    public LockRunEgg() {
    }

    public LockRunEgg(int id, double latitude, double longitude, int second) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.second = second;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public int getSecond() { return second; }
    public void setSecond(int second) { this.second = second; }
    public String getIconImg() { return iconImg; }
    public void setIconImg(String iconImg) { this.iconImg = iconImg; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
