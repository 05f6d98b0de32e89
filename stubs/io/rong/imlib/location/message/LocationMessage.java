// Stand-in for RongCloud IMLib's LocationMessage (io.rong.imlib.location.message), which no
// registry serves.
package io.rong.imlib.location.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Has no getters in this stub, so a receiver cannot read the place back.
 */
public class LocationMessage extends MessageContent {
    private final double lat;
    private final double lng;
    private final String poi;
    private final Uri imgUri;

    private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUri = imgUri;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }
}
