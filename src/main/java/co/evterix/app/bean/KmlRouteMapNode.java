/*
 * DBFlow row holding one latitude/longitude point of a route drawing, convertible to and from an
 * AMap LatLng. The no-argument constructor fills in a fixed default point.
 */
package co.evterix.app.bean;

import com.amap.api.maps.model.LatLng;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 路线图每个点对应的坐标结构
 */

public class KmlRouteMapNode extends BaseModel {

	public KmlRouteMapNode() {
		this( 23.1066805, 113.3245904);
	}

	public KmlRouteMapNode(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * Autoincrement key, so the database assigns it on insert and a newly built node holds 0.
	 */
	@PrimaryKey(autoincrement = true)
	private int id;


	@Column
	private double lat;//纬度
	@Column
	private double lng;//经度

	public LatLng getLatLng() {
		return new LatLng(lat, lng);
	}


	public int getId() {
		return id;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLatLng(LatLng latLng) {
		this.lat = latLng.latitude;
		this.lng = latLng.longitude;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

}
