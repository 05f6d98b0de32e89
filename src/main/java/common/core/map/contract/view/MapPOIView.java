package common.core.map.contract.view;

import co.evterix.map.bean.MapGeoEntity;
import co.evterix.map.bean.MapPoi;

import java.util.List;

/**
 * The place picker screen as its presenter drives it.
 */
public interface MapPOIView {
    /** Places around the map center, from a reverse geocode. */
    void showPoiList(List<MapPoi> pois);

    /** Places found by a keyword search. */
    void showPoiResults(List<MapPoi> results);

    void clearPoiResults();

    /** Centers the map on {latitude, longitude}. */
    void moveToLocation(double[] location);

    void onGeoEntity(MapGeoEntity mapGeoEntity);

    /** Lets the next center check update the location again. */
    void resetLastLocation();
}
