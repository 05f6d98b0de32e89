package co.evterix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.evterix.feed.bean.api.PriradexStarApiBean;

/**
 * A recommended runner as the discover list shows it: who, the pictures of their feed, their level,
 * distance, place and whether the user follows them (-1: not followed).
 */
public class PublicPriradexStar {
    private int uid;
    private String nick;
    private int gender;
    private String faceUrl;
    private int verType;
    private int vipMemberState;
    private String userRunLevel;
    private String meterDescribe;
    private String location;
    private int followStatus;
    @SerializedName(value = "imgs", alternate = {"feedImgs"})
    private List<PriradexStarApiBean.ImgsBean> imgs;

    public int getUid() { return uid; }
    public String getNick() { return nick; }
    public int getGender() { return gender; }
    public String getFaceUrl() { return faceUrl; }
    public int getVerType() { return verType; }
    public int getVipMemberState() { return vipMemberState; }
    public String getUserRunLevel() { return userRunLevel; }
    public String getMeterDescribe() { return meterDescribe; }
    public String getLocation() { return location; }
    public int getFollowStatus() { return followStatus; }
    public void setFollowStatus(int followStatus) { this.followStatus = followStatus; }
    public List<PriradexStarApiBean.ImgsBean> getImgs() { return imgs; }
}
