/*
 * Stores a push message as a row in a table handled through DbHelper. A row holds feed, user,
 * message, target user and time ids, plus flags for deletion, feed type, like, read and click, and
 * an image URL and memo. The @Transient constants give the values hasRead and hasClick take.
 */
package co.evterix.app.domain;

import app.db.DbHelper;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "PushDB_20190722")
public class PushDB extends DBInfo {
    /** The row id, given when the row is saved (PushCache reads the newest row by it). */
    public int id;

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public long fid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int uid;

    public long getRid() {
        return rid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public long rid;

    public long getmLasttime() {
        return mLasttime;
    }

    public void setmLasttime(long mLasttime) {
        this.mLasttime = mLasttime;
    }

    public long mLasttime;

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int msgid;

    public int getTouid() {
        return touid;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public int touid;

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int isDeleted;

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int feedType;

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int isLike;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Starts as "" rather than null, as memo does.
     */
    public String imageUrl = "";

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String memo = "";

    @Transient
    public static final transient int READ = 1;// 已读
    @Transient
    public static final transient int NOT_READ = 0;// 未读
    /**
     * Defaults to 0, which equals NOT_READ.
     */
    public int hasRead;

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * CLICKED and NOT_CLICK are the values hasClick takes.
     */
    @Transient
    public static final transient int CLICKED = 1;// 已点击
    @Transient
    public static final transient int NOT_CLICK = 0;// 未点击
    /**
     * Defaults to 0, which equals NOT_CLICK.
     */
    public int hasClick;

    public int getHasClick() {
        return hasClick;
    }

    public void setHasClick(int hasClick) {
        this.hasClick = hasClick;
    }

    public static final DbHelper getDb() {
        // Builds the helper through DbHelper.createForTable with this class, as LikeDB.getDb does
        // for its own table.
        return DbHelper.createForTable(PushDB.class);
    }
}
