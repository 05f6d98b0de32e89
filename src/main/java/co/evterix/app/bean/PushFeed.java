package co.evterix.app.bean;

/**
 * The feed that a push (a like or a comment) is about: its id, type and first picture.
 */
public class PushFeed {
    public long fid;
    public int type;
    public String imgurl = "";
}
