package co.evterix.map.bean;

/**
 * A place kept among the recent address searches of one source (the screen that asked for the
 * search): its address and point.
 */
public class RecentSearchBean {
    private int sourceId;
    private String searchAddress;
    private double lat;
    private double lng;

    public int getSourceId() {
        return sourceId;
    }

    public String getSearchAddress() {
        return searchAddress;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
