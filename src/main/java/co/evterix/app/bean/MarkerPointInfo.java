package co.evterix.app.bean;

/**
 * A marker of a route as the route screens hand it on: where it is, its name and description.
 */
public class MarkerPointInfo {

	private final double lat;
	private final double lng;
	private final String name;
	private final String desc;

	public MarkerPointInfo(double lat, double lng, String name, String desc) {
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
