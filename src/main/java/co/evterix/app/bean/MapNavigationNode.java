/*
 * DBFlow row for one numbered point of a navigation route. It holds the point's coordinate, a
 * meter value and the leg's path as JSON text, which getLinePoints turns into AMap LatLng points.
 * It also carries the live marker and polyline drawn for it, which callers set and read.
 */
package co.evterix.app.bean;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class MapNavigationNode extends BaseModel{

	public MapNavigationNode(){}

	public MapNavigationNode(int num, double lat, double lng) {
		this.num = num;
		this.lat = lat;
		this.lng = lng;
	}

	private Marker AMapMarker;//高德地图上的标记
	private Polyline AMapPolyLines;
	public Marker getAMapMarker() {
		return AMapMarker;
	}
	public Polyline getAMapPolyLines() {
		return AMapPolyLines;
	}

	public void setAMapMarker(Marker aMapMarker) {
		AMapMarker = aMapMarker;
	}
	public void setAMapPolyLines(Polyline aMapPolyLines) {
		AMapPolyLines = aMapPolyLines;
	}


	@PrimaryKey(autoincrement = true)
	private int id;

	@Column
	private double lat;//纬度
	@Column
	private double lng;//经度

	@Column
	private int num;
	@Column
	private int meter;
	@Column
	private String linePath;//每段路线的各点坐标 json类型
	public LatLng getLatLng() {
		return new LatLng(lat, lng);
	}

	public int getId() {
		return id;
	}

	public double getLat() {
		return lat;
	}
	public List<LatLng> getLinePoints(){
		List<LatLng> ll = new ArrayList<LatLng>();

		// A null or empty path gives an empty list. Otherwise the text must be a JSON array of
		// number pairs: [[23.1,113.3],[23.2,113.4]] becomes two LatLng points, with the first
		// value of each pair as latitude.
		if(this.linePath != null && this.linePath.length() >0){
			List<double[]> amapRp = new Gson().fromJson(this.linePath, new TypeToken<List<double[]>>(){}.getType());

			for (int i = 0; i < amapRp.size(); i ++) {
				double[] points = amapRp.get(i);

				// Each inner array needs at least two entries, or this index throws.
				ll.add(new LatLng(points[0], points[1]));
			}
		}

		return ll;
	}
	public String getLinePath() {
		return linePath;
	}

	public double getLng() {
		return lng;
	}

	public int getMeter() {
		return meter;
	}

	public int getNum() {
		return num;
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
	public void setLinePath(String linePath) {
		this.linePath = linePath;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}


	public void setMeter(int meter) {
		this.meter = meter;
	}
	public void setNum(int num) {
		this.num = num;
	}
}
