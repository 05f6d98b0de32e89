/*
 * Holds a reverse-geocoding result (address parts, city code, formatted address, location and
 * nearby POIs) and builds it from the map SDK's search results. The two static factories read a
 * PoiResult or a RegeocodeResult and turn each PoiItem into a MapPoi. POI coordinates pass through
 * CoordinateConverter2, while the entity's own location is copied from the query point unchanged.
 * The getters and setters hand the fields in and out directly, with no copying.
 */
package co.evterix.map.bean;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;

import app.util2.CoordinateConverter2;

import java.util.ArrayList;
import java.util.List;

public class MapGeoEntity {
    /**
     * 区街道等信息
     */
    private AddressComponent addressComponent= new AddressComponent();

    /**
     * 城市编码
     */
    private String cityCode;

    /**
     * 返回定位的精确地址
     */
    private String formatted_address= "";

    /**
     * 经纬度
     */
    private LocationBean location;

    /**
     * POI信息
     */
    private List<MapPoi> pois = new ArrayList<>();

    /**
     * Builds one MapPoi per PoiItem in the order given, so an empty result yields an empty list.
     * The converter receives latitude then longitude; index 0 of its result goes to y and index 1
     * to x, so y carries the latitude-derived value. Unlike the regeocode path, city and province
     * are filled in here.
     */
    public static List<MapPoi> poiResult2MapPoiList(PoiResult poiResult) {
        List<MapPoi> mapPoiList = new ArrayList<>();
        for (PoiItem poiItem: poiResult.getPois()) {
            MapPoi mapPoi = new MapPoi();
            mapPoi.setAddr(poiItem.getSnippet());
            mapPoi.setName(poiItem.getTitle());
            MapPoi.Point point = new MapPoi.Point();
            double[] latlng = CoordinateConverter2.convert(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            point.setY(latlng[0]);
            point.setX(latlng[1]);
            mapPoi.setPoint(point);
            mapPoi.setCity(poiItem.getCityName());
            mapPoi.setProvince(poiItem.getProvinceName());
            mapPoiList.add(mapPoi);
        }
        return mapPoiList;
    }

    public static MapGeoEntity regeocode2MapGeoEntity(RegeocodeResult regeocodeResult) {
        MapGeoEntity geoEntity = new MapGeoEntity();
        // The address fields below all read getRegeocodeAddress(), but location reads the query
        // point, so it is the point that was asked about and is not passed through
        // CoordinateConverter2.
        geoEntity.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
        geoEntity.setFormatted_address(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        LocationBean locationBean = new LocationBean();
        locationBean.setLat(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
        locationBean.setLng(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        geoEntity.setLocation(locationBean);
        AddressComponent addressComponent = new AddressComponent();
        addressComponent.setCity(regeocodeResult.getRegeocodeAddress().getCity());
        addressComponent.setCountry(regeocodeResult.getRegeocodeAddress().getCountry());
        addressComponent.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
        addressComponent.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
        // Street number and street both come from the nested getStreetNumber() object.
        addressComponent.setStreet_number(regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber());
        addressComponent.setStreet(regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet());
        geoEntity.setAddressComponent(addressComponent);
        List<MapPoi> mapPoiList = new ArrayList<>();
        // Same POI mapping as poiResult2MapPoiList but without city and province, so those keep
        // MapPoi's defaults.
        for (PoiItem poiItem: regeocodeResult.getRegeocodeAddress().getPois()) {
            MapPoi mapPoi = new MapPoi();
            mapPoi.setAddr(poiItem.getSnippet());
            mapPoi.setName(poiItem.getTitle());
            MapPoi.Point point = new MapPoi.Point();
            double[] latlng = CoordinateConverter2.convert(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            point.setY(latlng[0]);
            point.setX(latlng[1]);
            mapPoi.setPoint(point);
            mapPoiList.add(mapPoi);
        }
        geoEntity.setPois(mapPoiList);
        return geoEntity;
    }

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public LocationBean getLocation() {
        return location;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this entity.
     */
    public List<MapPoi> getPois() {
        return pois;
    }

    public void setAddressComponent(AddressComponent addressComponent) {
        this.addressComponent = addressComponent;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * Stores the given list reference as is; passing null replaces the non-null default.
     */
    public void setPois(List<MapPoi> pois) {
        this.pois = pois;
    }

    /**
     * Plain latitude/longitude pair; both are primitives and read 0.0 until set.
     */
    public static class LocationBean {
        /**
         * 纬度
         */
        private double lat;
        /**
         * 经度
         */
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

    }

}
