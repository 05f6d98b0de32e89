/*
 * DBFlow model for one user's check-in record in one domain: the running count, the last check-in
 * time, a VIP type, and the user's nick and avatar URL kept alongside.
 */
package co.evterix.solnolio.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 用户在跑域区域内打卡次数（签到次数）
 */
public class SolnoLioCheckin extends BaseModel {

    @Column
    private int checkinCount;// 用户累计打卡次数

    @Column
    private long checkinTimestamp;// 用户最后一次打卡时间

    @Column
    private int verType;// 用户vip标识

    /**
     * uid and domainId together form a composite primary key, so the table holds one row per user
     * and domain pair; an unset uid is 0.
     */
    @PrimaryKey
    private int uid = 0;

    /**
     * Defaults to an empty string rather than null, so an unset key part still has a value.
     */
    @PrimaryKey
    private String domainId = "";

    /**
     * Empty string by default, like nick, so an unfilled profile reads as "" instead of null.
     */
    @Column
    private String faceurl = "";

    @Column
    private String nick = "";

    public int getCheckinCount() {
        return checkinCount;
    }

    public long getCheckinTimestamp() {
        return checkinTimestamp;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getNick() {
        return nick;
    }

    public int getUid() {
        return uid;
    }

    public int getVerType() {
        return verType;
    }

    public void setCheckinCount(int checkinCount) {
        this.checkinCount = checkinCount;
    }

    public void setCheckinTimestamp(long checkinTimestamp) {
        this.checkinTimestamp = checkinTimestamp;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVerType(int verType) {
        this.verType = verType;
    }
}
