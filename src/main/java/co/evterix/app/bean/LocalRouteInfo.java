/*
 * DBFlow row describing one locally kept route: name, owner uid, endpoint names, length, remark,
 * picture and file URLs, marker count, upload flag, type, description, a start position and
 * several timestamps. Every field is a private column reached only through its getter and setter.
 * Nothing here computes or cross-checks values, so keeping them consistent is up to the callers.
 */
package co.evterix.app.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocalRouteInfo  extends BaseModel {

	/**
	 * Local key assigned by the database on insert, separate from routeId, which is stored as an
	 * ordinary column.
	 */
	@PrimaryKey(autoincrement = true)
	private int id;

	/**
	 * String columns start null, so their getters return null for any value never set.
	 */
	@Column
	private String name;
	@Column
	private int routeId;
	@Column
	private int uid;
	@Column
	private long createTime;
	@Column
	private String startPointName;
	@Column
	private String endPointName;
	@Column
	private float kilometre;
	/**
	 * 路线备注
	 */
	@Column
	private String benchmarkStr;
	@Column
	private String picture;
	@Column
	private String fileUrl;
	/**
	 * A plain stored count; nothing here ties it to any list of points, so it changes only through
	 * setMarkPointCount.
	 */
	@Column
	private int markPointCount;
	/**
	 * Read through isUpload and written through setUpload; a new row starts false.
	 */
	@Column
	private boolean isUpload;//是否上传过了
	@Column
	private String routeDescr;
	@Column
	private int routeType;
	@Column
	private long utime;
	@Column
	private long upTime;
	@Column
	private double startX;
	@Column
	private double startY;

	public String getBenchmarkStr() {
		return benchmarkStr;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getEndPointName() {
		return endPointName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public int getId() {
		return id;
	}

	public float getKilometre() {
		return kilometre;
	}

	public int getMarkPointCount() {
		return markPointCount;
	}

	public String getName() {
		return name;
	}

	public String getPicture() {
		return picture;
	}

	public int getRouteId() {
		return routeId;
	}

	public String getStartPointName() {
		return startPointName;
	}

	public int getUid() {
		return uid;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setBenchmarkStr(String benchmarkStr) {
		this.benchmarkStr = benchmarkStr;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setEndPointName(String endPointName) {
		this.endPointName = endPointName;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKilometre(float kilometre) {
		this.kilometre = kilometre;
	}

	public void setMarkPointCount(int markPointCount) {
		this.markPointCount = markPointCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	public void setStartPointName(String startPointName) {
		this.startPointName = startPointName;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	public String getRouteDescr() {
		return routeDescr;
	}

	public int getRouteType() {
		return routeType;
	}

	public long getUtime() {
		return utime;
	}

	public long getUpTime() {
		return upTime;
	}

	public double getStartX() {
		return startX;
	}

	public double getStartY() {
		return startY;
	}

	public void setRouteDescr(String routeDescr) {
		this.routeDescr = routeDescr;
	}

	public void setRouteType(int routeType) {
		this.routeType = routeType;
	}

	public void setUtime(long utime) {
		this.utime = utime;
	}

	public void setUpTime(long upTime) {
		this.upTime = upTime;
	}

	public void setStartX(double startX) {
		this.startX = startX;
	}

	public void setStartY(double startY) {
		this.startY = startY;
	}
}
