package co.evterix.app.domain;

import co.evterix.app.bean.User;


/**
 * A user (a BasicUser: uid, nick, remark, face, gender) as the app keeps it in its "userinfo" database (UserInfoDao), one row a user.
 */
public class UserInfo extends BasicUser {
    public int id;
    public int verType;
    public String verContent;
    public int allmeter;
    public long regtime;

    public UserInfo() {
    }

    public UserInfo(int uid) {
        this.uid = uid;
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
