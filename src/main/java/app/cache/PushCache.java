/*
 * Caches push messages as PushDB rows and converts between that row form and PushV2. savePushes
 * drops messages whose msgid is already stored, records likes and the sender and target users,
 * writes the new rows and raises the stored "lasttime". The read paths (page, unread, by msgid)
 * convert rows back and fill the static readStatus and clickStatus maps that isRead and isClicked
 * consult. They also ask the user service to load senders. markRead and markClicked update both
 * the table and those maps.
 */
package app.cache;

import co.evterix.app.bean.Like;
import co.evterix.app.bean.PushFeed;
import co.evterix.app.bean.PushV2;
import co.evterix.app.domain.PushDB;

import app.db.DbHelper;
import app.core.LoginUserHolder;
import app.util2.ListUtils;
import app.util2.PreferenceStore;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.UserService2;
import feed.cache.LikeDao;
import feed.ui.UserCacheHelper;
import app.sql.SqlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Push 缓存
 */

public class PushCache {

    public LikeDao likeDao;
    public DbHelper pushDb;
    public UserService2 userProtocol;
    public PreferenceStore prefs;

    public PushCache() {
        likeDao = new LikeDao();
        pushDb = PushDB.getDb();
        userProtocol = ProviderRegistry.getUser();
        prefs = PreferenceStore.getInstance("push");
    }

    /**
     * Lets each dependency be supplied instead of using the defaults that the no-argument
     * constructor looks up.
     */
    public PushCache(LikeDao likeDAO, DbHelper db, UserService2 userProtocol, PreferenceStore sp) {
        this.likeDao = likeDAO;
        this.pushDb = db;
        this.userProtocol = userProtocol;
        this.prefs = sp;
    }

    /**
     * Static, so the maps are shared by every PushCache instance. They are keyed by msgid and hold
     * only messages loaded through getPushPage or getUnreadPushes, or marked since.
     */
    public static Map<Integer, Boolean> readStatus = new HashMap<>();
    public static Map<Integer, Boolean> clickStatus = new HashMap<>();

    /**
     * 清除过期push
     * 10天前的消息将被清除
     */
    public void clearOldPush() {
        // Current time is taken in seconds and compared with mLasttime. The cutoff is 10 * 86400 =
        // 864000 seconds before now, and older rows are deleted.
        long nowtime = System.currentTimeMillis() / 1000;
        long oldTime = nowtime - 10 * 24 * 60 * 60;
        try {
            String query = "mLasttime<" + oldTime;
            pushDb.deleteWhere(PushDB.class, query);
        } catch (Exception e) {

        }
    }

    /**
     * 清除所有push
     */
    public void clearAllPush() {
        pushDb.deleteAll(PushDB.class);
    }

    /**
     * 缓存中push
     */
    public int countAllPush() {
        try {
            // Rows with isDeleted set are excluded, and any error counts as 0.
            return pushDb.count(PushDB.class, "isDeleted = 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取存储的最新push的时间
     */
    public long getLastTime() {
        try {
            PushDB db = getLatestPush();
            long lastTime = prefs.getLong("lasttime", 0);
            // Returns the larger of the stored preference and the newest row. For example, a
            // preference of 100 and a newest row of 150 give 150. With no rows, the preference
            // value is returned.
            return Math.max(lastTime, db == null ? 0 : db.mLasttime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 未读数量
     */
    public int countUnread() {
        try {
            return pushDb.count(PushDB.class, "isDeleted = 0 and hasRead=0");
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取去所有未读推送
     */
    public List<PushV2> getUnreadPushes() {
        // Unread, not deleted, newest first.
        List<PushDB> pushDbs = pushDb.findAllByWhere(PushDB.class, "isDeleted = 0 and hasRead=0 ORDER BY mLasttime DESC");
        loadStatusMaps(pushDbs);
        return toPushV2s(pushDbs);
    }

    private List<PushV2> toPushV2s(List<PushDB> pushDBS) {
        if (pushDBS == null || pushDBS.size() == 0) {
            return new ArrayList<>();
        }

        List<PushV2> v2s = new ArrayList<>();
        // Sender uids are gathered and loaded in one call before each row is converted, because
        // toPushV2 then looks up each sender by uid.
        List<Integer> userids = ListUtils.collectFieldAs(pushDBS, "uid", int.class);

        if (userProtocol != null) {
            userProtocol.loadUsers(userids);
        }

        for (PushDB db : pushDBS) {
            PushV2 v2 = toPushV2(db);
            v2s.add(v2);
        }

        return v2s;
    }

    private PushDB getLatestPush() {
        // id>0 matches every row, including rows with isDeleted set.
        PushDB db = pushDb.findFirst(PushDB.class, "id>0 " +
                "ORDER BY mLasttime DESC LIMIT 1");

        return db;
    }

    public PushV2 getPushByMsgid(int msgid) {
        PushDB db = pushDb.findFirst(PushDB.class, "isDeleted = 0 and msgid=" + msgid);
        // If no row matches, toPushV2 returns null.
        return toPushV2(db);
    }

    public List<PushV2> getPushPage(int offset, int limit) {

        // LIMIT offset,limit in SQL form. For example, offset 20 and limit 10 give the 21st to
        // 30th newest rows.
        List<PushDB> pushDbs = pushDb.findAllByWhere(PushDB.class, "isDeleted = 0 ORDER BY mLasttime DESC LIMIT " + offset + "," + limit);
        loadStatusMaps(pushDbs);

        return toPushV2s(pushDbs);
    }

    public boolean isClicked(int msgid) {
        // An msgid that has not been loaded or marked reports false.
        if (clickStatus.containsKey(msgid)) {
            return clickStatus.get(msgid);
        }
        return false;
    }

    public boolean isRead(int msgid) {
        if (readStatus.containsKey(msgid)) {
            return readStatus.get(msgid);
        }
        return false;

    }

    public void markAllRead() {
        pushDb.updateColumn(PushDB.class, "hasRead", "1", null);
        for (Map.Entry<Integer, Boolean> entry : readStatus.entrySet()) {
            // The whole table is updated, and every cached map entry is set to true to match.
            entry.setValue(true);
        }
    }

    public void deletePushByMsgid(int msgid) {
        pushDb.deleteWhere(PushDB.class, "msgid=" + msgid);
    }

    public void deletePushByFid(long fid) {
        pushDb.deleteWhere(PushDB.class, "fid=" + fid);
    }

    public void savePushes(List<PushV2> pushes) {
        // Works on a copy, so the removals below do not touch the caller's list.
        List<PushV2> pushlist = new ArrayList<>(pushes);

        List<Integer> pushMsgIds = ListUtils.collectFieldAs(pushlist, "msgid", int.class);
        // Finds which of the incoming msgids are already stored. Those pushes are removed, so
        // existing rows keep their read and click state.
        List<Integer> ids = pushDb.finalDb.findOneColumnByWhere(PushDB.class, "msgid", Integer.class, SqlUtils.format("msgid in (?)", pushMsgIds));

        if (ids.size() > 0) {
            Iterator<PushV2> iterator = pushlist.iterator();
            while (iterator.hasNext()) {
                PushV2 v2 = iterator.next();
                if (ids.contains(v2.getMsgid())) {
                    iterator.remove();
                }
            }
        }

        // Nothing new to save, and lasttime stays unchanged.
        if (pushlist.size() == 0) {
            return;
        }

        // msgids
        List<Integer> uids = ListUtils.collectFieldAs(pushlist, "msgid", int.class);

        // 更新最新时间戳
        long lasttime = prefs.getLong("lasttime", 0);
        // A push without a feed is still saved as a row. It does not advance lasttime and saveLike
        // is not called for it.
        for (PushV2 v2 : pushlist) {
            if (v2.feed == null) {
                continue;
            }
            lasttime = Math.max(lasttime, v2.lasttime);
            saveLike(v2);
        }



        // push
        List<PushDB> pushDbs = toPushDbs(pushlist);

        try {
            // Deletes rows with the same msgids before inserting, so each msgid has one row.
            pushDb.deleteWhere(PushDB.class, SqlUtils.format("msgid in (?)", uids));
            pushDb.saveAll(pushDbs);
            // The new lasttime is stored only after both database calls succeed. Errors are
            // swallowed.
            prefs.putLong("lasttime", lasttime);
        } catch (Exception e) {

        }
    }

    private List<PushDB> toPushDbs(List<PushV2> pushes) {
        List<PushDB> pushDbs = new ArrayList<>();
        for (PushV2 v2 : pushes) {
            PushDB db = toPushDb(v2);
            pushDbs.add(db);
        }

        return pushDbs;
    }

    public void markClicked(int msgid) {
        try {
            pushDb.updateColumn(PushDB.class, "hasClick", "1", "msgid=" + msgid);
            // The map is updated only after the database update succeeds.
            clickStatus.put(msgid, true);
        } catch (Exception e) {

        }

    }

    public void markRead(int msgid) {
        try {
            pushDb.updateColumn(PushDB.class, "hasRead", "1", "msgid=" + msgid);
            readStatus.put(msgid, true);
        } catch (Exception e) {

        }
    }

    public void saveLike(PushV2 push) {
        try {
            // Type 3 is the like type, the same value toPushV2 gives when isLike is 1. A Like is
            // stored for the feed and sender, with dateline set to lasttime cast to int.
            if (push.type == 3 && push.sender != null) {
                Like like = Like.valueOf(push.feed.fid, push.sender);
                like.dateline = (int) push.lasttime;
                likeDao.save(like);
            }
            // Sender and target users are cached for every push type, not only likes.
            UserCacheHelper.cacheUser(push.sender);
            UserCacheHelper.cacheUser(push.touser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadStatusMaps(List<PushDB> pushList) {
        for (PushDB db : pushList) {
            // Cached flags follow the stored ints, with 1 meaning true.
            readStatus.put(db.msgid, db.hasRead == 1);
            clickStatus.put(db.msgid, db.hasClick == 1);
        }
    }

    public PushV2 toPushV2(PushDB db) {
        if (db == null) {
            return null;
        }

        PushV2 v2 = new PushV2();

        PushFeed feed = new PushFeed();
        feed.fid = db.fid;
        feed.type = db.feedType;
        feed.imgurl = db.imageUrl;

        v2.feed = feed;
        v2.lasttime = db.mLasttime;
        v2.memo = db.memo;
        v2.msgid = db.msgid;
        v2.rid = db.rid;
        // isLike 1 maps to type 3, and every other row becomes type 4, so other original types are
        // not kept.
        v2.type = db.isLike == 1 ? 3 : 4;
        // Only the sender is rebuilt, from uid through the user service. The target user is not
        // restored onto the PushV2.
        v2.sender = userProtocol.getUserById(db.uid);

        return v2;
    }

    public PushDB toPushDb(PushV2 push) {
        if (push == null) {
            return null;
        }

        PushDB db = new PushDB();
        if (push.feed != null) {
            db.fid = push.feed.fid;
            db.feedType = push.feed.type;
            db.imageUrl = push.feed.imgurl;
        }

        if (push.sender != null) {
            db.uid = push.sender.uid;
        }

        if (push.touser != null) {
            db.touid = push.touser.uid;
        } else {
            // Without a target user, the row is attributed to the logged-in user's uid.
            db.touid = LoginUserHolder.getInstance().getUid();
        }

        db.memo = push.memo;
        db.mLasttime = push.lasttime;
        db.msgid = push.msgid;
        db.rid = push.rid;
        db.isLike = push.isLike() ? 1 : 0;
        return db;
    }

}
