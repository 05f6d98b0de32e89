/*
 * Builds a reverse geocode answer from the mapping library's own types and converts it with
 * regeocode2MapGeoEntity, then checks that the city code and the city name carry over.
 */
package co.evterix.map.bean;

import static org.junit.Assert.assertEquals;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The place picker's reverse geocode answer as the screen keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapGeoEntityTest {

    @Test
    public void theCityCodeKeepsItsLeadingZero() {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCityCode("0571");
        address.setCity("Hangzhou");
        address.setStreetNumber(new StreetNumber());
        // The query, with its point, 1000 radius and coordinate type, is only needed to build the
        // RegeocodeResult around the address.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(30.25, 120.15), 1000, GeocodeSearch.AMAP);

        MapGeoEntity entity = MapGeoEntity.regeocode2MapGeoEntity(new RegeocodeResult(query, address));

        // Comparing through String.valueOf holds for whatever type getCityCode returns; if the
        // code were stored as a number, "0571" would come back as 571 and fail.
        assertEquals("0571", String.valueOf(entity.getCityCode()));
        assertEquals("Hangzhou", entity.getAddressComponent().getCity());
    }
}
