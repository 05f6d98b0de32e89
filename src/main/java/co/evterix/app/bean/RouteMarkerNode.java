package co.evterix.app.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A named marker of an imported route (a GPX way point or a KML placemark), stored beside the
 * route's KmlRouteMapNode points.
 */
public class RouteMarkerNode extends BaseModel {

	@PrimaryKey(autoincrement = true)
	private int id;

	@Column
	private double lat;
	@Column
	private double lng;
	@Column
	private String name;
	@Column
	private String desc;

	public RouteMarkerNode() {
	}

	public RouteMarkerNode(double lat, double lng, String name, String desc) {
		this.lat = lat;
		this.lng = lng;
		this.name = name;
		this.desc = desc;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
