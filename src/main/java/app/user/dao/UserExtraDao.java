/*
 * Keeps each user's extra record in a process-wide SparseArray keyed by uid, backed by the
 * "userinfo" database. Reads check the map first, then the table, and otherwise return a new
 * UserExtra for that uid. Writes put the object in the map before they replace its row, so a later
 * read of that uid returns the in-memory object even if the database write failed.
 */
package app.user.dao;

import android.util.SparseArray;

import co.evterix.app.domain.UserExtra;

import app.db.DbHelper;

import java.util.List;

public class UserExtraDao {
    private static volatile UserExtraDao INSTANCE;
    private static final Object LOCK = new Object();

    /**
     * Static, so every instance shares one map; only cacheExtra and updateExtra fill it, and a
     * database hit in getExtra is not stored here.
     */
    public static final SparseArray<UserExtra> extras = new SparseArray<>();
    public DbHelper db;

    private UserExtra getCachedExtra(int uid) {
        return extras.get(uid);
    }

    public UserExtra getExtra(int uid) {
        try {
            if (isCached(uid)) {
                return getCachedExtra(uid);
            }

            UserExtra extra = db.findByWhere(UserExtra.class, "uid=" + uid);
            if (extra != null) {
                return extra;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no row matches or a lookup throws, so callers always get a non-null object.
        return new UserExtra(uid);
    }

    public void updateExtra(UserExtra extra) {
        try {
            cacheExtra(extra);
            // Deleting before saving keeps one row per uid for records written through this
            // method.
            db.deleteByWhere(UserExtra.class, "uid=" + extra.getUid());
            db.save(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveExtras(List<UserExtra> extraList) {
        for (UserExtra extra : extraList) {
            updateExtra(extra);
        }
    }


    public void cacheExtra(UserExtra userExtra) {
        extras.put(userExtra.uid, userExtra);
    }

    private boolean isCached(int uid) {
        // indexOfKey returns a negative value when the uid has no entry.
        return extras.indexOfKey(uid) > -1;
    }

    public static UserExtraDao getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new UserExtraDao();
                }
            }
        }
        return INSTANCE;
    }


    public UserExtraDao(){
        db =  DbHelper.getInstance("userinfo");
    }
}
