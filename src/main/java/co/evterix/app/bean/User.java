package co.evterix.app.bean;

import android.text.TextUtils;

/**
 * A user as the feeds, comments, lists and the user screens show one (a feed's author, a liker,
 * a runner in a rank).
 */
public class User {
    public int uid;
    public String nick;
    public String faceurl;
    public String remark;
    public int gender;
    public int verType;
    public String verContent;
    public int allmeter;
    public int vipMemberState;
    public int followStatus;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** Gender 2 is female, as everywhere in the app. */
    public boolean isFemale() {
        return gender == 2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** The remark that the user gave this person, else the person's nick. */
    public String getName() {
        return TextUtils.isEmpty(remark) ? nick : remark;
    }

    public int getVerType() {
        return verType;
    }

    public void setVerType(int verType) {
        this.verType = verType;
    }

    public int getAllmeter() {
        return allmeter;
    }

    public void setAllmeter(int allmeter) {
        this.allmeter = allmeter;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }

    public void setVipMemberState(int vipMemberState) {
        this.vipMemberState = vipMemberState;
    }

    /** A member: vipMemberState above 0, as the avatar and name views show it. */
    public boolean isVip() {
        return vipMemberState > 0;
    }

    /** The member badge that the avatar views show. */
    public int getVipDrawableRes() {
        return co.evterix.app.base.R.drawable.icon_vip_logo;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
