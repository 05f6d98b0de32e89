package co.evterix.app.bean;

/**
 * One push of the message list: who sent it to whom, about which feed, when (seconds) and its text.
 * Type 3 is a like; the other pushes are comments (type 4).
 */
public class PushV2 {
    public int msgid;
    public int type;
    public long rid;
    public long lasttime;
    public String memo = "";
    public PushFeed feed;
    public User sender;
    public User touser;

    public int getMsgid() {
        return msgid;
    }

    public boolean isLike() {
        return type == 3;
    }
}
