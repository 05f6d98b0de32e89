/*
 * A DBFlow model: each @Column field is a column of its table, fid is the key, and BaseModel
 * supplies its save, update and delete calls. Beside plain accessors it answers a few questions
 * from its own fields: whether it still waits for upload (needSync), whether it is flagged as
 * fraud or private, whether its fraud is only a time overlap, and whether it carries samples
 * (isFull). Because it implements Serializable, a whole record can be put in a Bundle or Intent
 * extra.
 */
package co.evterix.app.domain;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A run record, as the run server and the watches give it and as it is kept on the phone. Times
 * are in seconds; a record not uploaded yet has a negative fid. content, stepcontent,
 * kilonNodeTime, pause, altitude and heartRate hold the run's samples as text.
 */
public class RunRecord extends BaseModel implements Serializable {

    /** fraudSubStatus of a record whose only fault is that it overlaps another run in time. */
    public static final int FRAUD_SUB_STATUS_TIME_CONFLICT = 1;

    /**
     * As the primary key, fid decides which row save() writes: BaseModel's save updates the row
     * with this fid or inserts one. Changing fid with setFid, say from -3 to a server id of 81234,
     * makes a later save write a new row, and the -3 row stays unless it is deleted.
     */
    @PrimaryKey
    public int fid;
    @Column
    public int uid;
    @Column
    public int postRunId;
    @Column
    public int meter;
    @Column
    public int second;
    @Column
    public long starttime;
    /**
     * lasttime is one of the columns RunRecord_Table exposes, so queries can sort or filter by it.
     */
    @Column
    public long lasttime;
    @Column
    public int proofreadMeter;
    @Column
    public int runType;
    @Column
    public int calorie;
    @Column
    public int daka;
    /**
     * Read by isFraud as any value above 0, so 1 and 2 both count; RunRecord_Table exposes it for
     * queries too.
     */
    @Column
    public int is_fraud;
    /**
     * Has a setter but no getter; isOnlyTimeConflict compares it with
     * FRAUD_SUB_STATUS_TIME_CONFLICT.
     */
    @Column
    public int fraudSubStatus;
    @Column
    public int is_private;
    @Column
    public int is_nomoment;
    @Column
    public int sampleinterval;
    @Column
    public int totalsteps;
    @Column
    public int event;
    @Column
    public int courseid;
    @Column
    public int matchid;
    @Column
    public int trackId;
    @Column
    public int userShoeId;
    @Column
    public long marathonId;
    @Column
    public long marathonTrackId;
    /**
     * A boolean column, so its accessors are setEggMode and isEggMode rather than a getter named
     * get.
     */
    @Column
    public boolean eggMode;
    /**
     * content and stepcontent are the only fields isFull checks; the other sample texts do not
     * count toward it.
     */
    @Column
    public String content;
    @Column
    public String stepcontent;
    @Column
    public String kilonNodeTime;
    @Column
    public String pause;
    @Column
    public String altitude;
    @Column
    public String heartRate;
    @Column
    public String heartratesource;
    @Column
    public String stepremark;
    @Column
    public String country;
    @Column
    public String province;
    @Column
    public String city;
    @Column
    public String memo;
    /**
     * runid is text and separate from fid; fid alone is the table's key.
     */
    @Column
    public String runid;
    /**
     * One of the text columns RunRecord_Table names for queries.
     */
    @Column
    public String source;
    @Column
    public String coursename;
    @Column
    public String matchname;
    @Column
    public String ismatchcompleted;
    @Column
    public String turnSpeed;
    @Column
    public String coverImg;
    @Column
    public String runImg;
    /**
     * Also written by setUrl, so a value named url lands in this column.
     */
    @Column
    public String weixinurl;
    /**
     * Text of a JSON object; RunRecordExtras names the one key read from it, totalAscent.
     */
    @Column
    public String extras;
    @Column
    public String personalBest;
    @Column
    public String userShoeInfo;
    @Column
    public String timeDistance;
    @Column
    public String treasure;
    @Column
    public String weather;
    @Column
    public String aiTrainingId;
    @Column
    public String solnoLioId;
    @Column
    public String solnoLioName;

    public int getFid() {
        return fid;
    }

    /**
     * fid is an int here, while FeedBase and FeedChangeEvent keep a feed's fid as a long.
     */
    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPostRunId() {
        return postRunId;
    }

    public void setPostRunId(int postRunId) {
        this.postRunId = postRunId;
    }

    /**
     * RunRecordData widens this to long for DistanceFormatter and divides it by 1000 for
     * kilometres in its speed figure.
     */
    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    /**
     * RunRecordData divides by this for km/h and gives "0.00" when it is 0; for example 5000 m in
     * 1800 s gives 5 / 0.5 = 10.00.
     */
    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDaka() {
        return daka;
    }

    public void setDaka(int daka) {
        this.daka = daka;
    }

    public int getIs_fraud() {
        return is_fraud;
    }

    public void setIs_fraud(int is_fraud) {
        this.is_fraud = is_fraud;
    }

    public void setFraudSubStatus(int fraudSubStatus) {
        this.fraudSubStatus = fraudSubStatus;
    }

    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public int getIs_nomoment() {
        return is_nomoment;
    }

    public void setIs_nomoment(int is_nomoment) {
        this.is_nomoment = is_nomoment;
    }

    public int getSampleinterval() {
        return sampleinterval;
    }

    public void setSampleinterval(int sampleinterval) {
        this.sampleinterval = sampleinterval;
    }

    public int getTotalsteps() {
        return totalsteps;
    }

    public void setTotalsteps(int totalsteps) {
        this.totalsteps = totalsteps;
    }

    public int getEvent() {
        return event;
    }

    public int getCourseid() {
        return courseid;
    }

    public int getMatchid() {
        return matchid;
    }

    public int getTrackId() {
        return trackId;
    }

    public int getUserShoeId() {
        return userShoeId;
    }

    public void setUserShoeId(int userShoeId) {
        this.userShoeId = userShoeId;
    }

    public long getMarathonId() {
        return marathonId;
    }

    public void setMarathonId(long marathonId) {
        this.marathonId = marathonId;
    }

    public long getMarathonTrackId() {
        return marathonTrackId;
    }

    public void setEggMode(boolean eggMode) {
        this.eggMode = eggMode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStepcontent() {
        return stepcontent;
    }

    public void setStepcontent(String stepcontent) {
        this.stepcontent = stepcontent;
    }

    public String getKilonNodeTime() {
        return kilonNodeTime;
    }

    public void setKilonNodeTime(String kilonNodeTime) {
        this.kilonNodeTime = kilonNodeTime;
    }

    public String getPause() {
        return pause;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHeartratesource() {
        return heartratesource;
    }

    public void setHeartratesource(String heartratesource) {
        this.heartratesource = heartratesource;
    }

    public String getStepremark() {
        return stepremark;
    }

    public void setStepremark(String stepremark) {
        this.stepremark = stepremark;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMemo() {
        return memo;
    }

    public String getRunid() {
        return runid;
    }

    public void setRunid(String runid) {
        this.runid = runid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getMatchname() {
        return matchname;
    }

    public String getIsmatchcompleted() {
        return ismatchcompleted;
    }

    public String getTurnSpeed() {
        return turnSpeed;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setRunImg(String runImg) {
        this.runImg = runImg;
    }

    public String getExtras() {
        return extras;
    }

    public String getPersonalBest() {
        return personalBest;
    }

    public String getUserShoeInfo() {
        return userShoeInfo;
    }

    public void setUserShoeInfo(String userShoeInfo) {
        this.userShoeInfo = userShoeInfo;
    }

    public String getTimeDistance() {
        return timeDistance;
    }

    public void setTimeDistance(String timeDistance) {
        this.timeDistance = timeDistance;
    }

    public String getTreasure() {
        return treasure;
    }

    public void setTreasure(String treasure) {
        this.treasure = treasure;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getAiTrainingId() {
        return aiTrainingId;
    }

    public String getSolnoLioId() {
        return solnoLioId;
    }

    public void setSolnoLioId(String solnoLioId) {
        this.solnoLioId = solnoLioId;
    }

    public String getSolnoLioName() {
        return solnoLioName;
    }

    public void setSolnoLioName(String solnoLioName) {
        this.solnoLioName = solnoLioName;
    }

    /** The share link; the server sends it as weixinurl or url. */
    public void setUrl(String url) {
        // Any weixinurl already set is replaced.
        this.weixinurl = url;
    }

    public boolean isEggMode() {
        return eggMode;
    }

    /** Not uploaded yet: records made on the phone or a watch get a negative fid until the server gives one. */
    public boolean needSync() {
        // Only strictly negative ids count: fid -2 needs sync, while 0, the default of a new
        // record, and any positive id do not.
        return fid < 0;
    }

    public boolean isFraud() {
        // Any positive is_fraud counts, so 1 and 2 are both fraud; 0 and negative values are not.
        return is_fraud > 0;
    }

    public boolean isPrivate() {
        // Unlike isFraud this compares with 1 exactly, so 2 or -1 read as not private.
        return is_private == 1;
    }

    public boolean isOnlyTimeConflict() {
        // Looks only at fraudSubStatus: with fraudSubStatus 1 it returns true even when is_fraud
        // is 0, so it says nothing of whether the record is flagged at all.
        return fraudSubStatus == FRAUD_SUB_STATUS_TIME_CONFLICT;
    }

    /** The record holds its samples (the track or the steps), not just its summary. */
    public boolean isFull() {
        // TextUtils.isEmpty treats null and "" alike: content null with a non-empty stepcontent
        // gives true, while both null or both "" gives false.
        return !TextUtils.isEmpty(content) || !TextUtils.isEmpty(stepcontent);
    }
}
