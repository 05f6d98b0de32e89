/*
 * Stores friend records (FriendV3) in a DbHelper database keyed by followUid, plus two sync
 * timestamps in preferences. Writes delete every row with the same followUid and then save, so
 * each followUid keeps one row. When a friend is saved, the name is indexed by its pinyin head
 * letter and pinyin list.
 */
package app.user.cache;

import co.evterix.app.domain.UserInfo;
import co.evterix.user.bean.FriendV3;

import com.google.gson.Gson;

import app.db.DbHelper;
import app.sql.SqlUtils;

import app.util2.ListUtils;
import app.util2.PinyinHelper;
import app.util2.PreferenceStore;

import java.util.List;

public class FriendDao {

    public DbHelper database;
    public PinyinHelper pinyinHelper;
    public PreferenceStore sharedPrefs;

    /**
     * Leaves sharedPrefs null; only the no-argument constructor sets it, and the latest-time
     * methods read it.
     */
    public FriendDao(DbHelper database, PinyinHelper pinyinHelper) {
        this.database = database;
        this.pinyinHelper = pinyinHelper;
    }

    /**
     * 保存好友数据
     *
     * @param user
     */
    public void saveFriend(UserInfo user) {
        if (user == null) {
            return;
        }

        try {
            // The user's uid is looked up as a followUid. An existing row keeps its other fields
            // and only its user is replaced; otherwise a new record starts with 0L.
            FriendV3 yRelaFriend = getFriend(user.getUid());

            if (yRelaFriend != null) {
                yRelaFriend.setUser(user);
            } else {
                yRelaFriend = new FriendV3(user, 0L);
            }

            // 保存拼音头字母
            yRelaFriend.setHeadLetter(pinyinHelper.getHeadLetter(yRelaFriend.getName()));
            yRelaFriend.setPinyinList(pinyinHelper.getPinyinList(yRelaFriend.getName()));

            Gson gson = new Gson();
            // The pinyin list is also kept as JSON text in pinyinJsonArray.
            yRelaFriend.setPinyinJsonArray(gson.toJson(yRelaFriend.getPinyinList()));

            database.delete(FriendV3.class, "followUid=" + yRelaFriend.getFollowUid());
            database.save(yRelaFriend);
        } catch (Exception e) {
            // Any failure in the lookup, the pinyin work or the database calls is printed and
            // dropped, so the caller is not told.
            e.printStackTrace();
        }
    }

    //清除所有好友数据
    public void clearFriends() {
        database.deleteAll(FriendV3.class);
    }

    public void removeFriend(int followUid) {
        try {
            database.delete(FriendV3.class, "followUid=" + followUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FriendV3 getFriend(int followUid) {
        return database.queryFirst(FriendV3.class, "followUid=" + followUid);
    }

    public long getLatestBothFollowedTime() {
        // Returns 0 when the key is absent; the default passed to getLong gives the same value, so
        // both paths agree.
        if (sharedPrefs.contains("latesttimeBothFollowed")) {
            return sharedPrefs.getLong("latesttimeBothFollowed", 0L);
        }

        return 0l;
    }

    public int countFriends() {
        return database.count(FriendV3.class);
    }

    public List<FriendV3> getFriendsByStatus(int followStatus) {
        // Queries DbHelper.getDefault() rather than the database field.
        return DbHelper.getDefault().query(FriendV3.class, "followStatus=" + followStatus);
    }

    public long getLatestDateline() {
        try {
            // Picks the newest row by dateline; with no rows or on an exception the method returns
            // 0.
            FriendV3 friend = database.queryFirst(FriendV3.class, "id>0 ORDER BY dateline DESC LIMIT 1");

            if (friend != null) {
                return friend.getDateline();
            }
        } catch (Exception e) {
        }
        return 0l;
    }

    public long getLatestNotFollowedTime() {
        if (sharedPrefs.contains("latesttimeNotFollowed")) {
            return sharedPrefs.getLong("latesttimeNotFollowed", 0L);
        }
        return 0l;
    }

    public void setLatestBothFollowedTime(long latesttime) {
        sharedPrefs.putLong("latesttimeBothFollowed", latesttime);
    }

    public void setLatestNotFollowedTime(long latesttime) {
        sharedPrefs.putLong("latesttimeNotFollowed", latesttime);
    }

    // constructor
    public FriendDao() {
        this.database = DbHelper.getInstance();
        this.pinyinHelper = new PinyinHelper();
        this.sharedPrefs = PreferenceStore.getDefault();
    }

    public List<FriendV3> getAllFriends() {
        return this.database.queryAll(FriendV3.class);
    }

    public void updateFriend(FriendV3 friend) {
        this.database.delete(FriendV3.class, "followUid=" + friend.getFollowUid());
        this.database.save(friend);
    }


    public void updateFriends(List<FriendV3> oldFriends) {
        // Collects every followUid, deletes those rows in one statement, then saves the list,
        // replacing each friend in place.
        List<Integer> uids = ListUtils.pluck(oldFriends, "followUid", int.class);
        this.database.delete(FriendV3.class, SqlUtils.format("followUid in (?)", uids));
        this.database.saveAll(oldFriends);
    }
}
