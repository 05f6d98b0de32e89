/*
 * Caches user profiles in a static SparseArray keyed by uid and mirrors them to the "userinfo"
 * database. Lookups try the cache, then the database, and cache what they load; a database miss
 * still yields a UserInfo built from the uid, and getUser caches that placeholder too. Writes
 * update the cache first, then delete and re-insert rows by uid. The logged-in user is read by
 * calling a getInstance method, looked up by reflection, instead of using the cache. searchUsers
 * merges cached and database matches and orders them by the timestamps UserWeightDao returns.
 */
package app.user.dao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import app.core.LoginUserHolder;
import app.db.DbHelper;
import app.sql.SqlUtils;
import app.util2.ListUtils;

import co.evterix.app.domain.UserInfo;
import co.evterix.app.domain.UserWeight;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.db.sqlite.SqlBuilder;

public class UserInfoDao {
    private static volatile UserInfoDao INSTANCE;
    private static final Object LOCK = new Object();

    /**
     * Static, so it is shared by every instance, including those built with a different DbHelper.
     */
    public static final SparseArray<UserInfo> users = new SparseArray<>();
    public DbHelper db;

    public static boolean DEBUG = false;
    /**
     * Static; looked up on the first getUser call for the logged-in uid and reused after that.
     */
    private static Method myInfoGetter;

    /**
     * Reads columns by name and converts the numeric ones with Integer.valueOf. Any exception,
     * including a null or non-numeric value, makes the method return an empty list instead of the
     * rows read so far.
     */
    private List<UserInfo> queryUsersByWhere(String where) {
        List<UserInfo> result = null;
        Cursor cursor = null;
        try {
            db.checkTableExist(UserInfo.class);
            String sql = SqlBuilder.getSelectSQLByWhere(UserInfo.class, where);
            // Runs the built SELECT directly on the underlying SQLiteDatabase rather than through
            // the helper's finder methods.
            cursor = db.finalDb.db.rawQuery(sql, null);
            result = new ArrayList<UserInfo>();
            while (cursor.moveToNext()) {
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String faceurl = cursor.getString(cursor.getColumnIndex("faceurl"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String remark = cursor.getString(cursor.getColumnIndex("remark"));
                String gender = cursor.getString(cursor.getColumnIndex("gender"));
                String verType = cursor.getString(cursor.getColumnIndex("verType"));
                String verContent = cursor.getString(cursor.getColumnIndex("verContent"));

                UserInfo user = new UserInfo();
                user.uid = Integer.valueOf(uid);
                user.faceurl = faceurl;
                user.nick = nick;
                user.remark = remark;
                user.gender = Integer.valueOf(gender);
                user.setVerType(Integer.valueOf(verType));
                user.setVerContent(verContent);
                result.add(user);
            }
        } catch (Exception e) {
            return new ArrayList<UserInfo>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 查询单个用户信息
     */
    private UserInfo loadUserFromDb(int uid) {
        try {
            // When several rows share a uid, ordering by id descending with LIMIT 1 picks the
            // newest one.
            String where = "uid=" + uid + " ORDER BY id DESC LIMIT 1";
            List<UserInfo> list = db.findAllByWhere(UserInfo.class, where);
            if (list != null && list.size() > 0) {
                UserInfo userInfo = list.get(0);
                if (userInfo != null) {
                    return userInfo;
                }
            }
        } catch (Exception e) {
        }
        // Returned when no row is found or the query throws; it carries only the uid.
        return new UserInfo(uid);
    }

    /**
     * 根据多个uid删除用户
     *
     * @param uids
     */
    public void deleteUsersByUids(List<Integer> uids) {
        if (uids != null && uids.size() > 0) {
            // List.toString gives "[1, 2, 3]", and swapping the brackets gives "(1, 2, 3)" for the
            // IN clause.
            String uidstr = uids.toString().replace('[', '(').replace(']', ')');
            String where = " uid in " + uidstr;
            try {
                db.deleteByWhere(UserInfo.class, where);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 保存多个用户信息
     *
     * @param users
     */
    public void saveUsers(final List<UserInfo> users) {
        if (users == null || users.size() == 0) {
            return;
        }

        // The cache is updated before the database and stays updated even if the delete or save
        // throws.
        cacheUsers(users);
        List<Integer> uids = ListUtils.extractField(users, "uid", Integer.class);
        // The uids are de-duplicated only for the IN list. If the input holds two entries with the
        // same uid, both are still passed to saveAll.
        uids = ListUtils.distinct(uids, Integer.class);
        if (uids.size() > 0) {
            String where = "uid in " + uids.toString().replace('[', '(').replace(']', ')');
            try {
                // Every existing row for these uids is removed first, so the table is left holding
                // the rows just passed in.
                db.deleteByWhere(UserInfo.class, where);
                db.saveAll(users);
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 抽取出没有缓存的ids
     *
     * @param uids
     * @return
     */
    public List<Integer> excludeCachedUids(List<Integer> uids) {
        List<Integer> result = new ArrayList<>();
        for (Integer uid : uids) {
            if (!isCached(uid)) {
                result.add(uid);
            }
        }
        return result;
    }

    /**
     * 获取用户信息
     *
     * @param uid
     * @return
     */
    public UserInfo getUser(int uid) {

        //登陆用户
        if (uid == LoginUserHolder.getInstance().getUid()) {
            try {
                // The lookup is resolved by class name and cached in a static field. Any failure,
                // including a missing class, falls through to the normal cache and database path.
                Method getter = myInfoGetter;
                if (getter == null) {
                    getter = Class.forName("co.evterix.app.db.MyInfo").getDeclaredMethod("getInstance");
                    myInfoGetter = getter;
                }
                // Called on every use so that a method that is not public can still be invoked.
                getter.setAccessible(true);
                return (UserInfo) getter.invoke(null);
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        UserInfo user = getCachedUser(uid);
        if (user == null) {
            user = loadUserFromDb(uid);
            // Even the uid-only placeholder from loadUserFromDb is cached, so later calls for this
            // uid skip the database until the entry is replaced or removed.
            users.put(uid, user);
        }
        return user;
    }

    /**
     * 根据昵称获取用户
     *
     * @param nick
     * @return
     */
    public UserInfo getUserByNick(String nick) {
        // Starts from a placeholder holding only the nick, so callers never get null.
        UserInfo user = new UserInfo();
        user.nick = nick;
        if (TextUtils.isEmpty(nick)) {
            return user;
        }

        for (int i = 0; i < users.size(); i++) {
            UserInfo userForKey = users.valueAt(i);
            if (userForKey.nick.equals(nick)) {
                user = userForKey;
                break;
            }
        }

        // A uid of 0 after the cache scan is treated as no match, so the database is queried with
        // the nick bound through SqlUtils.bindArgs.
        if (user.uid == 0) {
            //find in db
            try {
                String where = " nick=? ORDER BY id DESC LIMIT 1";
                UserInfo dbUser = db.findByWhere(UserInfo.class, SqlUtils.bindArgs(where, nick));
                if (dbUser != null) {
                    // A database hit is cached under its own uid.
                    users.put(dbUser.uid, dbUser);
                    user = dbUser;
                }
            } catch (Exception e) {
            }
        }

        return user;
    }

    /**
     * 更新单个用户
     *
     * @param user
     */
    public void updateUser(final UserInfo user) {
        // As in saveUsers, the cache entry changes even if the delete or save that follows throws.
        cacheUser(user);

        try {
            db.deleteByWhere(UserInfo.class, "uid=" + user.uid);
            db.save(user);
        } catch (Exception e) {
        }
    }

    /**
     * 获取所有已经缓存的用户
     *
     * @return
     */
    public List<UserInfo> getAllCachedUsers() {
        List<UserInfo> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            list.add(users.valueAt(i));
        }
        return list;
    }

    /**
     * 获取已经缓存的用户
     *
     * @param uid
     * @return
     */
    public UserInfo getCachedUser(int uid) {
        return users.get(uid);
    }

    /**
     * 根据nick获取缓存用户
     *
     * @param nick
     * @return
     */
    public UserInfo findCachedUserByNick(String nick) {
        for (int i = 0; i < users.size(); i++) {
            UserInfo user = users.valueAt(i);
            if (user.nick.equals(nick)) {
                return user;
            }
        }
        return null;
    }

    /**
     * 判断是否缓存
     *
     * @param uid
     */
    public boolean isCached(int uid) {
        return users.indexOfKey(uid) >= 0;
    }

    /**
     * 缓存用户
     *
     * @param user
     */
    public void cacheUser(UserInfo user) {
        users.put(user.uid, user);
    }

    /**
     * 从缓存中移除指定uid的用户
     *
     * @param uid
     */
    public void removeCachedUser(int uid) {
        users.remove(uid);
    }

    /**
     * 从缓存中获取指定uid的用户
     *
     * @param uidList
     * @return
     */
    public List<UserInfo> getUsers(List<Integer> uidList) {
        // Only uids already in the cache are returned; others are skipped without touching the
        // database, so the result can be shorter than the input.
        List<UserInfo> result = new ArrayList<>();
        for (Integer uid : uidList) {
            if (isCached(uid)) {
                result.add(getUser(uid));
            }
        }
        return result;
    }

    /**
     * 缓存多个用户信息
     *
     * @param users
     */
    public void cacheUsers(List<UserInfo> users) {
        for (UserInfo user : users) {
            UserInfoDao.users.put(user.uid, user);
        }
    }

    /**
     * 加载多个用户的信息
     *
     * @param uids
     * @return
     */
    public List<UserInfo> loadUsers(List<Integer> uids) {
        // Batch-loads the uncached uids first, so the per-uid getUser calls mostly hit the cache.
        // A uid still missing after that gets a single-row lookup and a cached placeholder. The
        // result has one entry per input uid, in input order.
        loadUsersByUids(uids);
        List<UserInfo> users = new ArrayList<UserInfo>();
        for (Integer uid : uids) {
            users.add(getUser(uid));
        }

        return users;
    }

    /**
     * 从db加载未缓存的指定用户信息并缓存
     *
     * @param uids
     * @return
     */
    public List<UserInfo> loadUsersByUids(List<Integer> uids) {

        // The result holds only users newly loaded from the database, not ones that were already
        // cached.
        uids = excludeCachedUids(uids);
        List<UserInfo> users = new ArrayList<UserInfo>();
        if (uids.size() > 0) {
            String where = "uid in ";
            String sIds = uids.toString();
            where += sIds.replace("[", "(").replace("]", ")");

            try {
                List<UserInfo> tmpUsers = queryUsersByWhere(where); // 去数据库查询
                if (tmpUsers != null) {
                    users.addAll(tmpUsers);
                    cacheUsers(tmpUsers);
                }
            } catch (Exception e) {
            }
        }
        return users;
    }

    /**
     * 搜索用户
     * <p>
     * 返回值：有本地检索权重的用户在前，按最近检索时间倒序排列
     *
     * @param keyword 搜索用户关键词
     * @return
     */
    public List<UserInfo> searchUsers(String keyword) {
        List<UserInfo> result = new ArrayList<>();

        List<UserInfo> infos = getAllCachedUsers();
        for (UserInfo user : infos) {
            // The cache pass is a case-sensitive substring match on the nick and, when present,
            // the remark.
            if (user.nick.contains(keyword) || (!TextUtils.isEmpty(user.remark) && user.remark.contains(keyword))) {
                result.add(user);
            }
        }

        // 转义单引号，避免拼接进SQL时被注入
        String escapedKeyword = keyword == null ? null : keyword.replace("'", "''");
        // Uids already matched in the cache are excluded from the database query so they are not
        // listed twice. For example, cache hits 5 and 9 give " uid not in (5, 9)".
        List<Integer> array = ListUtils.extractField(result, "uid", Integer.class);
        String where = " uid not in ";
        where += array.toString().replace('[', '(').replace(']', ')');
        where = "(nick like '%" + escapedKeyword + "%' or remark like '%" + escapedKeyword + "%') and " + where;
        where += " LIMIT 200";
        List<UserInfo> dbInfos = db.findAllByWhere(UserInfo.class, where);
        for (UserInfo userInfo : dbInfos) {
            // An existing cache entry is left as it is; only uids not yet cached are added.
            if (!isCached(userInfo.uid)) {
                cacheUser(userInfo);
            }
        }
        result.addAll(dbInfos);

        final SparseArray<UserWeight> weights = new UserWeightDao().getWeightsByUids(result);

        // Users that have a weight come first, most recent lasttime first. Users with no weight
        // compare equal, and Collections.sort is stable, so they keep their order: cache matches
        // first, then database rows. For example, A (lasttime 200), B (lasttime 100) and C (none)
        // sort as A, B, C.
        Collections.sort(result, new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo lhs, UserInfo rhs) {
                UserWeight left = weights.indexOfKey(lhs.uid) > -1 ? weights.get(lhs.uid) : null;
                UserWeight right = weights.indexOfKey(rhs.uid) > -1 ? weights.get(rhs.uid) : null;
                if (left != null && right != null) {
                    return Long.compare(right.lasttime, left.lasttime);
                } else if (left != null) {
                    return -1;
                } else if (right != null) {
                    return 1;
                }

                return 0;
            }
        });

        return result;
    }

    /**
     * 过滤出未缓存或缓存中不完整的uid
     * 完整性的衡量是 有没有头像和昵称
     *
     * @return
     */
    public List<Integer> filterIncompleteUids(List<Integer> uidList) {
        // The input is copied so the caller's list is unchanged, and the missing uids are loaded
        // from the database before the check.
        List<Integer> result = new ArrayList<>(uidList);
        loadUsersByUids(result);
        for (int i = 0; i < result.size(); i++) {
            int uid = result.get(i);
            if (isCached(uid)) {
                UserInfo user = getCachedUser(uid);
                if (!TextUtils.isEmpty(user.nick) && !TextUtils.isEmpty(user.faceurl)) {
                    // Complete entries are removed; decrementing i keeps the element that moves
                    // into slot i from being skipped. Uids the database did not have stay uncached
                    // and remain in the result.
                    result.remove(i);
                    i--;
                }
            }
        }
        return result;
    }

    /**
     * 过滤已缓存的uid
     *
     * @param uidList
     * @return
     */
    public List<Integer> filterUncachedUids(List<Integer> uidList) {
        // Gives the same result as excludeCachedUids.
        List<Integer> result = new ArrayList<>();
        for (int uid : uidList) {
            if (!isCached(uid)) {
                result.add(uid);
            }
        }
        return result;
    }

    public UserInfoDao() {
        db = DbHelper.getInstance("userinfo");
    }

    /**
     * Uses the given DbHelper; the static cache is still shared with every other instance.
     */
    public UserInfoDao(DbHelper db) {
        this.db = db;
    }

    /**
     * Double-checked locking; INSTANCE is volatile so other threads see a fully constructed
     * object.
     */
    public static UserInfoDao getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new UserInfoDao();
                }
            }
        }
        return INSTANCE;
    }
}
