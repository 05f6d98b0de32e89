/*
 * DBFlow and Serializable model of one domain keyed by domainId, holding its address, creator,
 * statistics, flags and geometry as text. Adverts and the occupier have object fields that are not
 * columns, each backed by a JSON string column (advertsJson, occupierString); their getters
 * rebuild the object from that string when it is absent and cache the result. Setters for the
 * objects and for the strings are independent, so neither side updates the other. Location and
 * path are stored as strings and turned into double arrays by getLocationLatLng and
 * getPathLatLngList.
 */
package co.evterix.solnolio.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import app.core.common.util.gson.GsonProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SolnoLioDetailBean extends BaseModel implements Serializable {

    @Column
    private String address = "";// 领地地址

    /**
     * Not a column; filled by setAdverts or lazily parsed from advertsJson by getAdverts.
     */
    private List<SolnoLioAdvert> adverts;// 外出广告

    @Column
    private String advertsJson;// 外出广告字段缓存，数据库字段

    @Column
    private int checkinPeopleAmount;// 参加签到用户数量

    @Column
    private String cityCode = "";// 城市code

    @Column
    private String cityName = "";// 城市名称

    @Column
    private String coverUrl = "";// 封面URL

    @Column
    private long createTimestamp;// 领地创建时间

    @Column
    private int creatorUid;// 领地创建者uid

    @Column
    private String creatorNick = "";// 领地创建者昵称

    @Column
    private String creatorFaceurl = "";// 领地创建者头像

    @Column
    private String description = "";//领地描述

    @Column
    private int distance;// 总距离

    @Column
    private String districtName;// 区，如：浦东新区

    /**
     * Not annotated as a column, so it lives only on the object and in Java serialization, not in
     * the table.
     */
    private float targetDistance;// 占领一块领地需要的最少距离

    @Column
    private int verifiedType;// 认证类型

    @Column
    private int type;// 领地类型

    @Column
    private int weighting;// 权重

    @Column
    private String extras = "";// 额外的信息

    @Column
    private String marks = "";//标注

    @Column
    private int activityFlag;// 活动标识

    @Column
    private int smartFlag;

    /**
     * Sole primary key; an unset id is an empty string.
     */
    @PrimaryKey
    private String domainId = "";// 领地id

    @Column
    private String images = "";// 领地照片

    /**
     * Expected as two comma-separated numbers, which getLocationLatLng parses.
     */
    @Column
    private String location = "";// 中心点坐标

    @Column
    private String name = "";// 领地名称

    /**
     * Expected in nested-bracket form such as [[a,b],[c,d]], which getPathLatLngList parses.
     */
    @Column
    private String path = "";// 领地边界坐标

    @Column
    private String provinceName = "";// 省份名称

    /**
     * Not a column; set directly or parsed lazily from occupierString by getOccupier.
     */
    private SolnoLioOccupier occupier;// 占领领地对象

    @Column
    private String occupierString;

    public int getActivityFlag() {
        return activityFlag;
    }

    public String getAddress() {
        return address;
    }

    public List<SolnoLioAdvert> getAdverts() {
        // Parses when the list is null or empty and JSON is present, so an empty list passed to
        // setAdverts is replaced by the stored JSON's content on the next call.
        if ((adverts == null || adverts.size() == 0)
                && !TextUtils.isEmpty(advertsJson)) {
            try {
                // The fastjson result is cached in adverts, so later calls skip parsing while the
                // list is non-empty.
                adverts = JSON.parseArray(advertsJson, SolnoLioAdvert.class);
            } catch (Exception e) {
                // On malformed JSON the error is only printed and the previous null or empty list
                // is returned; the parse is tried again on the next call.
                e.printStackTrace();
            }
        }
        return adverts;
    }

    public String getAdvertsJson() {
        return advertsJson;
    }

    public int getCheckinPeopleAmount() {
        return checkinPeopleAmount;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getCreatorFaceurl() {
        return creatorFaceurl;
    }

    public String getCreatorNick() {
        return creatorNick;
    }

    public int getCreatorUid() {
        return creatorUid;
    }

    public String getDescription() {
        return description;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getExtras() {
        return extras;
    }

    public String getImages() {
        return images;
    }

    public String getLocation() {
        return location;
    }

    public double[] getLocationLatLng() {
        // Example: "31.2,121.5" gives {31.2, 121.5}, kept in stored order and ignoring any later
        // pieces. An empty location splits into one empty piece and parseDouble throws
        // NumberFormatException; a value with no comma throws ArrayIndexOutOfBoundsException.
        String[] split = location.split(",");
        return new double[]{Double.parseDouble(split[0]), Double.parseDouble(split[1])};
    }

    public String getMarks() {
        return marks;
    }

    public String getName() {
        return name;
    }

    public SolnoLioOccupier getOccupier() {
        // Parses only while occupier is null, using the shared Gson from GsonProvider; once an
        // occupier is cached, occupierString is no longer read.
        if (occupier == null && !TextUtils.isEmpty(occupierString)) {
            try {
                occupier = GsonProvider.getGson().fromJson(occupierString, SolnoLioOccupier.class);
            } catch (Exception e) {
                // On failure occupier stays null, so the parse is retried on the next call.
                e.printStackTrace();
            }
        }
        return occupier;
    }

    public String getOccupierString() {
        return occupierString;
    }

    public String getPath() {
        return path;
    }

    public List<double[]> getPathLatLngList() {
        // A null or empty path yields a fresh empty list.
        if (TextUtils.isEmpty(this.path)) {
            return new ArrayList<>();
        }
        // the stripped form is written back to the field
        this.path = this.path.trim();
        // Only space characters are removed inside the text; trim dealt with whitespace at the
        // ends.
        this.path = this.path.replaceAll(" ", "");
        // Because the field keeps the stripped text, repeated calls reproduce the same list and
        // getPath then returns the stripped form, e.g. "1,2],[3,4".
        this.path = this.path.replaceAll("\\[\\[", "");
        this.path = this.path.replaceAll("\\]\\]", "");
        // Example: "[[1, 2], [3, 4]]" becomes "1,2],[3,4", splits into "1,2" and "3,4", and yields
        // {1,2} and {3,4}; "[[1,2]]" yields a single point.
        String[] split = this.path.split("],\\[");
        List<double[]> paths = new ArrayList<>();
        for (String s : split) {
            String[] coordinates = s.split(",");
            // Each piece keeps its first two numbers; a piece without a comma throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException, so no
            // partial list is returned.
            paths.add(new double[]{Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])});
        }
        return paths;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getSmartFlag() {
        return smartFlag;
    }

    public float getTargetDistance() {
        return targetDistance;
    }

    public int getType() {
        return type;
    }

    public int getVerifiedType() {
        return verifiedType;
    }

    public int getWeighting() {
        return weighting;
    }

    public void setActivityFlag(int activityFlag) {
        this.activityFlag = activityFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Replaces only the cached list; advertsJson keeps its old value and is what gets stored.
     */
    public void setAdverts(List<SolnoLioAdvert> adverts) {
        this.adverts = adverts;
    }

    public void setAdvertsJson(String advertsJson) {
        this.advertsJson = advertsJson;
    }

    public void setCheckinPeopleAmount(int checkinPeopleAmount) {
        this.checkinPeopleAmount = checkinPeopleAmount;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setCreatorFaceurl(String creatorFaceurl) {
        this.creatorFaceurl = creatorFaceurl;
    }

    public void setCreatorNick(String creatorNick) {
        this.creatorNick = creatorNick;
    }

    public void setCreatorUid(int creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the cached object directly; occupierString is left unchanged, and a non-null value
     * stops getOccupier from parsing.
     */
    public void setOccupier(SolnoLioOccupier occupier) {
        this.occupier = occupier;
    }

    /**
     * Changing the string after an occupier is cached does not change what getOccupier returns.
     */
    public void setOccupierString(String occupierString) {
        this.occupierString = occupierString;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSmartFlag(int smartFlag) {
        this.smartFlag = smartFlag;
    }

    public void setTargetDistance(float targetDistance) {
        this.targetDistance = targetDistance;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifiedType(int verifiedType) {
        this.verifiedType = verifiedType;
    }

    public void setWeighting(int weighting) {
        this.weighting = weighting;
    }
}
