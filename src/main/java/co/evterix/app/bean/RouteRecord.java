/*
 * DBFlow row linking a route id to a start time, keyed by a local autoincrement id.
 */
package co.evterix.app.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 跑步记录 ，用户生成路线图
 */
public class RouteRecord extends BaseModel {
	@PrimaryKey(autoincrement = true)
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Column
	private int routeId;// 跑步记录生成的routeId

	/**
	 * A raw long; this class fixes no unit for it.
	 */
	@Column
	private long startTime;

	public RouteRecord(int routeId,long startTime) {
		this.routeId = routeId;
		this.startTime = startTime;
	}

	/**
	 * Leaves routeId and startTime at 0 until they are set.
	 */
	public RouteRecord(){

	}

	public int getRouteId() {
		return routeId;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

}
