/*
 * A plain holder with one getter and setter per field and no checks, so any value passes through
 * unchanged, null lists and strings included. The list fields start as empty ArrayLists, so a
 * RunInfo filled without those setters reads back empty lists, not null. A setter stores the list
 * reference it is given, so later changes to the caller's list show through the getter. Each
 * getter hands out the stored list itself, which a reader can change in place.
 */
package co.evterix.app.aidl;

import java.util.ArrayList;
import java.util.List;

/**
 * A finished run as the recorder hands it over: totals, times (unix seconds), the sampled
 * track (content: {lat, lng, meter, second, heart rate, altitude} rows), kilometre nodes,
 * pauses, altitude, heart rate and step rows.
 */
public class RunInfo {
    private int fid;
    private int meter;
    private int second;
    private int daka;
    private String city;
    private String province;
    private String runid;
    private String source;
    private int sampleinterval;
    private int type;
    /**
     * Unix seconds, per the class comment, so multiply by 1000 before using it as a Java
     * millisecond time: 1600000000 becomes 1600000000000.
     */
    private long starttime;
    private long endtime;
    private String heartratesource;
    private int fraud;
    private int privateX;
    private int totalsteps;
    /**
     * Empty rather than null until setStepremark is called with null.
     */
    private List<Integer> stepremark = new ArrayList<>();
    /**
     * Each element is an int array whose length and order nothing here checks.
     */
    private List<int[]> pause = new ArrayList<>();
    private List<Integer> heartrate = new ArrayList<>();
    private List<Float> altitude = new ArrayList<>();
    private List<Integer> timeDistance = new ArrayList<>();
    private long marathonId;
    private boolean eggMode;
    private String unlockEgg;
    private List<int[]> node = new ArrayList<>();
    /**
     * Rows keep the column order of the class comment. Being int arrays, every column, coordinates
     * included, holds only whole numbers.
     */
    private List<int[]> content = new ArrayList<>();
    /**
     * Float rows, unlike the int rows of node and content.
     */
    private List<float[]> stepcontent = new ArrayList<>();
    private float maxSpeed;
    private int climb;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getDaka() {
        return daka;
    }

    public void setDaka(int daka) {
        this.daka = daka;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public int getSampleinterval() {
        return sampleinterval;
    }

    public void setSampleinterval(int sampleinterval) {
        this.sampleinterval = sampleinterval;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getHeartratesource() {
        return heartratesource;
    }

    public void setHeartratesource(String heartratesource) {
        this.heartratesource = heartratesource;
    }

    public int getFraud() {
        return fraud;
    }

    public void setFraud(int fraud) {
        this.fraud = fraud;
    }

    public int getPrivateX() {
        return privateX;
    }

    public void setPrivateX(int privateX) {
        this.privateX = privateX;
    }

    public int getTotalsteps() {
        return totalsteps;
    }

    public void setTotalsteps(int totalsteps) {
        this.totalsteps = totalsteps;
    }

    public List<Integer> getStepremark() {
        return stepremark;
    }

    public void setStepremark(List<Integer> stepremark) {
        this.stepremark = stepremark;
    }

    public List<int[]> getPause() {
        return pause;
    }

    /**
     * Stores the reference as given. A null here makes a later getPause return null, not an empty
     * list.
     */
    public void setPause(List<int[]> pause) {
        this.pause = pause;
    }

    public List<Integer> getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(List<Integer> heartrate) {
        this.heartrate = heartrate;
    }

    public List<Float> getAltitude() {
        return altitude;
    }

    public void setAltitude(List<Float> altitude) {
        this.altitude = altitude;
    }

    public List<Integer> getTimeDistance() {
        return timeDistance;
    }

    public void setTimeDistance(List<Integer> timeDistance) {
        this.timeDistance = timeDistance;
    }

    public long getMarathonId() {
        return marathonId;
    }

    public void setMarathonId(long marathonId) {
        this.marathonId = marathonId;
    }

    public boolean isEggMode() {
        return eggMode;
    }

    public void setEggMode(boolean eggMode) {
        this.eggMode = eggMode;
    }

    public String getUnlockEgg() {
        return unlockEgg;
    }

    public void setUnlockEgg(String unlockEgg) {
        this.unlockEgg = unlockEgg;
    }

    public List<int[]> getNode() {
        return node;
    }

    public void setNode(List<int[]> node) {
        this.node = node;
    }

    public List<int[]> getContent() {
        return content;
    }

    /**
     * Replaces the whole track, so rows added to the old list afterwards no longer reach this
     * RunInfo.
     */
    public void setContent(List<int[]> content) {
        this.content = content;
    }

    public List<float[]> getStepcontent() {
        return stepcontent;
    }

    public void setStepcontent(List<float[]> stepcontent) {
        this.stepcontent = stepcontent;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getClimb() {
        return climb;
    }

    public void setClimb(int climb) {
        this.climb = climb;
    }
}
