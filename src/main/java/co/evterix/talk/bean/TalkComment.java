/*
 * A mutable bean with a getter and setter per field. TalkCommentEditActivity builds one with Gson
 * from its "comment" extra and reads nick for the hint and comment_id as the reply's parent id.
 */
package co.evterix.talk.bean;

/**
 * A reader's comment on a talk article, with its like count (total_cnt).
 */
public class TalkComment {
    private String comment_id;
    private int uid;
    private String nick;
    private String faceurl;
    private String content;
    /**
     * createtime is stored as given, an int with no conversion.
     */
    private int createtime;
    /**
     * total_cnt is the like count the class comment names; nothing here changes it but
     * setTotal_cnt.
     */
    private int total_cnt;
    /**
     * vipMemberState is a plain int code; its values are not interpreted in this class.
     */
    private int vipMemberState;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public int getTotal_cnt() {
        return total_cnt;
    }

    public void setTotal_cnt(int total_cnt) {
        this.total_cnt = total_cnt;
    }

    public int getVipMemberState() {
        return vipMemberState;
    }

    public void setVipMemberState(int vipMemberState) {
        this.vipMemberState = vipMemberState;
    }
}
