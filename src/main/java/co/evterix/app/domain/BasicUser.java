/*
 * Holds a user's profile fields, namely uid, nick, remark, face URL, gender, device token and VIP
 * state, with getters and setters. The name accessors show the remark when it is set and fall back
 * to the nick.
 */
package co.evterix.app.domain;

import android.text.TextUtils;

public class BasicUser extends DBInfo {

    /**
     * 用户性别 ， 男定义为1；
     */
    public static final int MALE = 1;

    /**
     * 用户性别 ， 女定义为2
     */
    public static final int FEMALE = 2;

    public int vipMemberState;

    public String getDevicetoken() {
        return devicetoken;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }

    public void setVipMemberState(int vipMemberState) {
        this.vipMemberState = vipMemberState;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public String devicetoken;
    /**
     * Starts at 0 until a uid is assigned.
     */
    public int uid = 0;

    /**
     * 注册用户时填入的信息
     */
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 用户头像
     */
    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * 用户名称(nick或者remark)
     *
     * @return nick或者remark
     */
    @Deprecated
    public String getDisplayName() {
        return name();
    }

    @Deprecated
    public String name() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields the nick.
        return TextUtils.isEmpty(remark) ? nick : remark;
    }

    public String getNameWithRemark() {
        String nickName = nick;
        // The remark is appended in full-width parentheses; for example, nick "Ann" with remark
        // "Bo" gives "Ann（Bo）", and an empty remark gives the nick alone.
        nickName += TextUtils.isEmpty(remark) ? "" : "（" + remark + "）";
        return nickName;
    }

    public boolean hasRemark() {
        return !TextUtils.isEmpty(remark);
    }

    // 别名
    public String remark = "";

    // 昵称
    public String nick = "";

    public String faceurl = "";

    // 性别
    public int gender = 0;


    public int getGender() {
        return this.gender;
    }

    public String getName() {
        // Same rule as name(), without the deprecation.
        return TextUtils.isEmpty(remark) ? nick : remark;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
