package co.evterix.app.domain;

import co.evterix.app.bean.User;

import android.text.TextUtils;

/**
 * A user as the app keeps it in its "userinfo" database (UserInfoDao), one row a user.
 */
public class UserInfo {
    public int id;
    public int uid;
    public String nick;
    public String faceurl;
    public String remark;
    public int gender;
    public int verType;
    public String verContent;
    public int allmeter;
    public int vipMemberState;
    public long regtime;

    public UserInfo() {
    }

    public UserInfo(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean hasRemark() {
        return !TextUtils.isEmpty(remark);
    }

    /** The remark that the user gave this person, else the person's nick. */
    public String getName() {
        return hasRemark() ? remark : nick;
    }

    public String getDisplayName() {
        return getName();
    }

    public int getGender() {
        return gender;
    }

    public int getVerType() {
        return verType;
    }

    public void setVerType(int verType) {
        this.verType = verType;
    }

    public void setVerContent(String verContent) {
        this.verContent = verContent;
    }

    public int getAllmeter() {
        return allmeter;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }

    public long getRegtime() {
        return regtime;
    }

    /** The same user as the lists and avatars show one. */
    public User toUser() {
        User user = new User();
        user.uid = uid;
        user.nick = nick;
        user.faceurl = faceurl;
        user.remark = remark;
        user.gender = gender;
        user.verType = verType;
        user.verContent = verContent;
        user.allmeter = allmeter;
        user.vipMemberState = vipMemberState;
        return user;
    }
}
