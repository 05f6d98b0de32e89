package co.evterix.map.bean;

import android.net.Uri;

/**
 * A place picked to send as a location message: latitude, longitude, the address text and the
 * static map image's address.
 */
public class LocationMessageBean {
    private final double lat;
    private final double lng;
    private final String poiStr;
    private final Uri uri;

    public LocationMessageBean(double lat, double lng, String poiStr, Uri uri) {
        this.lat = lat;
        this.lng = lng;
        this.poiStr = poiStr;
        this.uri = uri;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoiStr() {
        return poiStr;
    }

    public Uri getUri() {
        return uri;
    }
}
