/*
 * Records, for each uid, the time that user was last searched for, in a UserWeight table in the
 * default database. It reads these back as a SparseArray keyed by uid. UserInfoDao.searchUsers
 * uses that array to put recently searched users first.
 */
package app.user.dao;

import android.util.SparseArray;

import co.evterix.app.domain.UserInfo;
import co.evterix.app.domain.UserWeight;

import app.db.DbHelper;
import app.util2.ListUtils;

import java.util.List;

public class UserWeightDao {
    public DbHelper db;

    /**
     * 记录此用户检索权重
     *
     * @param uid
     */
    public void recordUserWeight(int uid) {
        // Counts the rows for the uid, then inserts one when there are none or updates lasttime on
        // all of them otherwise.
        long count = db.count(UserWeight.class, "uid=" + uid);
        if (count == 0) {
            UserWeight weight = new UserWeight();
            weight.lasttime = System.currentTimeMillis();
            weight.uid = uid;
            db.insert(weight);
        } else {
            long currentTime = System.currentTimeMillis();
            db.execSql(UserWeight.class, "UPDATE @table SET lasttime=" + currentTime + " WHERE uid=" + uid);
        }
    }

    /**
     * 记录检索权重
     *
     * @param userInfo
     */
    public void recordUserWeightForUser(UserInfo userInfo) {
        // Same update-or-insert as recordUserWeight, keyed by userInfo.uid.
        long count = db.count(UserWeight.class, "uid=" + userInfo.uid);
        if (count == 0) {
            UserWeight weight = new UserWeight();
            weight.lasttime = System.currentTimeMillis();
            weight.uid = userInfo.uid;
            db.insert(weight);
        } else {
            long currentTime = System.currentTimeMillis();
            db.execSql(UserWeight.class, "UPDATE @table SET lasttime=" + currentTime + " WHERE uid=" + userInfo.uid);
        }
    }

    /**
     * 获取指定用户的检索权重
     *
     * @param userInfos
     * @return
     */
    public SparseArray<UserWeight> getWeightsByUids(List<UserInfo> userInfos) {
        SparseArray<UserWeight> arrays = new SparseArray<>();
        // An empty input returns an empty array without running a query.
        if (userInfos.size() > 0) {
            // With users 5 and 9 the clause becomes "uid in(5, 9)".
            String where = "uid in";
            String sub = ListUtils.extractField(userInfos, "uid", Integer.class).toString();
            where += sub.replace('[', '(').replace(']', ')');

            List<UserWeight> weights = db.findAllByWhere(UserWeight.class, where);
            for (UserWeight weight : weights) {
                arrays.put(weight.uid, weight);
            }
        }
        return arrays;
    }

    public UserWeightDao() {
        // Uses the default database, not the "userinfo" database that the other DAOs use.
        db = DbHelper.getDefault();
    }
}
