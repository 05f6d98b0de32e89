package co.evterix.app.domain;

import app.db.DbHelper;
import app.cache.FeedIgnoreCache;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "FeedIgnore")
public class FeedIgnore extends DBInfo {

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int uid;

    /**
     * Any exception from saveOrUpdate is rethrown unchecked, so a failed save reaches the caller.
     */
    @Override
    public void save() {
        try {
            DbHelper.getDefault().saveOrUpdate(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void cache() {
        FeedIgnoreCache.ignoreByUid.put(uid, this);
    }

}
