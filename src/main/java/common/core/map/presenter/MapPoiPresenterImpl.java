/*
 * Implements the place picker's presenter over the AMap geocode and POI search services.
 * updateLocation converts the screen's point, clears the keyword results and asks for a reverse
 * geocode. A good answer is kept as geoEntity and sent to the view with its nearby places; a
 * failed one lets the view try again. searchPoi can bound a keyword search around the kept point.
 * When it finds results, it centers the map on the first place.
 */
package common.core.map.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

import app.util2.AppContext;
import app.util2.CoordinateConverter2;
import co.evterix.map.bean.MapGeoEntity;
import co.evterix.map.bean.MapPoi;
import common.core.map.contract.view.MapPOIView;

/**
 * Asks the AMap search service for the places around the map center (reverse geocode) and for
 * places by keyword. The screen works in WGS-84; the service takes GCJ-02 and its answers are
 * converted back by MapGeoEntity. 1000 is the service's success code.
 */
public class MapPoiPresenterImpl implements MapPoiPresenter {
    private final MapPOIView view;
    /**
     * Replaced only by a successful reverse geocode, so after a failed lookup the earlier point
     * still bounds later searches.
     */
    private MapGeoEntity geoEntity;

    public MapPoiPresenterImpl(MapPOIView view) {
        this.view = view;
    }

    @Override
    public MapGeoEntity getGeoEntity() {
        return geoEntity;
    }

    @Override
    public void updateLocation(double lat, double lng) {
        // Index 0 of the converted pair is the latitude and index 1 the longitude, matching the
        // LatLonPoint built below.
        double[] gcj = CoordinateConverter2.toGcj(lat, lng);
        GeocodeSearch search = new GeocodeSearch(AppContext.getContext());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
                    // The point was not looked up: let the next check try again.
                    view.resetLastLocation();
                    return;
                }
                geoEntity = MapGeoEntity.regeocode2MapGeoEntity(result);
                view.onGeoEntity(geoEntity);
                view.showPoiList(geoEntity.getPois());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // Clears keyword results before the request so they don't stay on screen beside the new
        // nearby list.
        view.clearPoiResults();
        // Here 1000 is the search radius in metres around the point, not the success code.
        // GeocodeSearch.AMAP marks the point as being in AMap's coordinate system.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(gcj[0], gcj[1]), 1000, GeocodeSearch.AMAP));
    }

    @Override
    public void searchPoi(String keyword, String city, int pageNum, int radius, int pageSize) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);
        PoiSearch search = new PoiSearch(AppContext.getContext(), query);
        // The bound applies only with a positive radius and a geocoded point that has a location.
        // Otherwise only the keyword and the city narrow the search.
        if (radius > 0 && geoEntity != null && geoEntity.getLocation() != null) {
            search.setBound(new PoiSearch.SearchBound(new LatLonPoint(geoEntity.getLocation().getLat(),
                    geoEntity.getLocation().getLng()), radius));
        }
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (rCode != 1000 || result == null) {
                    // On failure the view stays cleared, because clearPoiResults ran before the
                    // request, and no error is reported.
                    return;
                }
                List<MapPoi> pois = MapGeoEntity.poiResult2MapPoiList(result);
                view.showPoiResults(pois);
                // An empty result list still reaches the view, but the map does not move.
                if (!pois.isEmpty()) {
                    MapPoi.Point point = pois.get(0).getPoint();
                    // The point's y is used as latitude and x as longitude, giving the {latitude,
                    // longitude} array that moveToLocation takes.
                    view.moveToLocation(new double[]{point.getY(), point.getX()});
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        // Runs after the bound is set, so the old results are gone while the new search is in
        // flight.
        view.clearPoiResults();
        search.searchPOIAsyn();
    }
}
