/*
 * Converts between a User and one like of a feed: valueOf copies the user's id, nick, face and
 * gender and sets the feed id, and toUser rebuilds a User from the same four fields.
 */
package co.evterix.app.bean;

/**
 * One user's like of a feed.
 */
public class Like {

    public long fid;
    public int uid;
    public String nick = "";
    public String faceurl = "";
    public int gender;
    /**
     * valueOf never sets this, so it stays 0, and toUser drops it along with fid.
     */
    public int dateline;

    public static Like valueOf(long fid, User user) {
        Like like = new Like();
        like.fid = fid;
        like.uid = user.uid;
        like.nick = user.nick;
        like.faceurl = user.faceurl;
        like.gender = user.gender;
        return like;
    }

    public User toUser() {
        User user = new User();
        user.uid = uid;
        user.nick = nick;
        user.faceurl = faceurl;
        user.gender = gender;
        return user;
    }
}
