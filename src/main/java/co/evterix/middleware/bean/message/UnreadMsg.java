package co.evterix.middleware.bean.message;

import co.evterix.app.bean.User;

/**
 * One interaction message (type 3 like, 4 comment, 8 mention, 9 new fan): its sender, time
 * (milliseconds), text and the feed it is about.
 */
public class UnreadMsg {
    public long mid;
    public int type;
    public long fromuid;
    public String fromuidNick;
    public String fromuidFaceUrl;
    public int verType;
    public int vipState;
    public long dateline;
    public String content;
    public String replyContent;
    public int commentType;
    public int followStatus;
    public String feedNick;
    public String feedTitle;
    public String feedMemo;
    public String feedImg;
    public String feedFaceurl;
    public int feedGender;
    public int feedStatus;
    public Extra extra;
    public User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** The feed, comment and reply the message is about. */
    public static class Extra {
        public long fid;
        public long commentId;
        public long replyId;
    }
}
