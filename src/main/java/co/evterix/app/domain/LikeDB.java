/*
 * Stores a like as a row of fid, uid and dateline. valueOf copies those three fields from a Like,
 * and getDb returns the DbHelper for this class's table.
 */
package co.evterix.app.domain;

import co.evterix.app.bean.Like;

import app.db.DbHelper;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "LikeDB_20190722")
public class LikeDB extends DBInfo {

    public long getFid() {
        return fid;
    }

    public int getUid() {
        return uid;
    }

    public void setFid(long fid) {
        this.fid = fid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long fid;
    public int uid;

    public int dateline;

    public static LikeDB valueOf(Like like) {
        LikeDB item = new LikeDB();
        item.uid = like.uid;
        item.fid = like.fid;
        item.dateline = like.dateline;
        return item;
    }

    public static DbHelper getDb() {
        return DbHelper.createForTable(LikeDB.class);
    }

}
