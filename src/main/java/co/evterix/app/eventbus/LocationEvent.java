/*
 * Wraps one location fix for bus subscribers; the final field keeps the LocationBean the poster
 * passed.
 */
package co.evterix.app.eventbus;

import co.evterix.app.bean.LocationBean;

/**
 * Posted when a location fix arrives.
 */
public class LocationEvent {
    private final LocationBean locationBean;

    public LocationEvent(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }
}
