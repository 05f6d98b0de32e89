package co.evterix.user.bean;

import co.evterix.app.domain.UserInfo;

import java.util.List;

/**
 * A user that the signed-in user follows, as the follow list gives it and FriendDao keeps it,
 * with the name's pinyin for sorting and searching.
 */
public class FriendV3 {
    public int id;
    private int followUid;
    private String nick;
    private String remark;
    private String faceurl;
    private int followStatus;
    private long dateline;
    private String headLetter;
    private String pinyinJsonArray;
    private transient List<String> pinyinList;

    public FriendV3() {
    }

    public FriendV3(UserInfo user, long dateline) {
        setUser(user);
        this.dateline = dateline;
    }

    public void setUser(UserInfo user) {
        followUid = user.getUid();
        nick = user.getNick();
        remark = user.getRemark();
        faceurl = user.getFaceurl();
    }

    public int getFollowUid() {
        return followUid;
    }

    public String getNick() {
        return nick;
    }

    /** The remark given to this user, else the nick. */
    public String getName() {
        return remark != null && !remark.isEmpty() ? remark : nick;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public long getDateline() {
        return dateline;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public List<String> getPinyinList() {
        return pinyinList;
    }

    public void setPinyinList(List<String> pinyinList) {
        this.pinyinList = pinyinList;
    }

    public void setPinyinJsonArray(String pinyinJsonArray) {
        this.pinyinJsonArray = pinyinJsonArray;
    }
}
