package common.core.map.presenter;

import co.evterix.map.bean.MapGeoEntity;

/**
 * Looks up the places around a point and searches places by keyword for the place picker.
 */
public interface MapPoiPresenter {
    /** The last reverse geocode of the map center, null before the first one. */
    MapGeoEntity getGeoEntity();

    void updateLocation(double lat, double lng);

    /**
     * Searches keyword in city; page pageNum of pageSize places, within radius metres of the last
     * geocoded point when radius is above 0.
     */
    void searchPoi(String keyword, String city, int pageNum, int radius, int pageSize);
}
