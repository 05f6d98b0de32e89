/*
 * Stores each user's badges as database rows keyed by uid and badgeId, and keeps flags and cached
 * lists in the "badges" preference store. Read queries filter on acquisition and on endtime
 * against the current time in seconds. getValidBadges then passes the rows through BadgeUtils so
 * that each OL group and the weekly badges shrink to one representative each. Popup, shown,
 * new-read and load-all flags are keyed by badge id or type alone, not by uid, while publish and
 * type lists include the uid in their key. markNewRead fills the read-id sets that hasUnreadBadge
 * checks, and markPopupShown sets the flags that getUnseenBadges skips.
 */
package app.badge.data;

import android.database.Cursor;

import badge.util.BadgeFilters;
import app.core.LoginUserHolder;
import app.db.DbHelper;
import app.sql.SqlUtils;
import app.util2.ListUtils;
import app.util2.PreferenceStore;
import app.util2.json.GsonParser;

import co.evterix.app.bean.PublishBadge;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.utils.ClassUtils;

public class BadgeDao {
    public DbHelper badgeDb;
    public PreferenceStore prefs;
    public static final int SECONDS_PER_DAY = 86400; //一天的总秒数
    /**
     * Only these types get new-badge red dots: hasNewBadge, hasUnreadBadge and markNewRead do
     * nothing or return false for any other type.
     */
    public static final List<Integer> SUPPORTED_TYPES = Arrays.asList(1, 2, 4, 5);  // 支持多种类型

    public BadgeDao() {
        // The default wiring uses the DbHelper singleton and the preference store named "badges".
        this(DbHelper.getInstance(), PreferenceStore.getInstance("badges"));
    }

    public BadgeDao(DbHelper db, PreferenceStore sharedPres) {
        this.badgeDb = db;
        prefs = sharedPres;
        // Gson is set as the store's JSON parser before any list is written or read through
        // putList and getList.
        prefs.setJsonParser(new GsonParser());
    }

    /**** 以下为数据库接口 ****/
    private String formatSql(String sql, Object... args) {
        // Callers pass one argument per ? placeholder, in order; replaceBadges passes a whole id
        // list for the single placeholder in "in (?)".
        return SqlUtils.format(sql, args);
    }

    private boolean hasPopup(int badgeid) {
        // A badge that was never marked by markPopupShown counts as not yet popped up.
        return prefs.getBoolean("has_popup_" + badgeid, false);
    }

    /* *** 以下为数据操作接口 *** */

    /**
     * 删除用户的勋章
     */
    public void deleteBadges(int uid) {
        // Only the database rows are removed; popup, shown and read flags in the preference store
        // stay.
        badgeDb.deleteByWhere(BadgeV2.class, "uid=" + uid);
    }

    /**
     * 清除弹窗标志，下次进应用仍然会弹出
     */
    public void clearPopupFlags(int uid) {
        // Only flags of badges acquired in the last day are removed, so older popup flags stay
        // set.
        List<BadgeV2> badges = badgeDb.findAllByWhere(BadgeV2.class, formatSql("uid=? and isAcquire=1 and createtime > ?", uid, System.currentTimeMillis() / 1000 - SECONDS_PER_DAY));
        for (BadgeV2 b : badges) {
            // Removing the flag makes getUnseenBadges return this badge again while it is still
            // inside the one-day window.
            prefs.remove("has_popup_" + b.getBadgeId());
        }
    }

    public void clearTypeCache(int uid) {
        // The key must match the one used by saveBadgeTypes and getBadgeTypes.
        prefs.remove("types12_uid_" + uid);
    }

    /**
     * 获取用户徽章
     */
    public List<PublishBadge> getPublishBadges(int uid) {
        // Same key as savePublishBadges, so this returns the last list saved for this uid.
        return prefs.getList("uid_" + uid, PublishBadge.class);
    }

    /**
     * 保存徽章，添加到徽章列表中
     */
    public void replaceBadges(List<BadgeV2> newList) {
        // The early return also keeps newList.get(0) below from running on an empty list.
        if (newList.size() == 0) return;

        try {
            List<Integer> badgeidArgs = ListUtils.getFieldValues(newList, "badgeId", int.class);
            // The delete below is scoped to this one uid, so the list is expected to hold a single
            // user's badges.
            int uid = newList.get(0).getUid(); // 先默认同一uid

            String whereStr = "badgeId in (?) and uid=" + uid;
            // Deleting the rows with matching ids first makes saveAll replace those badges rather
            // than add a second row for them.
            badgeDb.deleteByWhere(BadgeV2.class, formatSql(whereStr, badgeidArgs));

            badgeDb.saveAll(newList);
        } catch (Exception ex) {
            // Failures are only printed, and the caller gets no signal.
            ex.printStackTrace();
        }
    }

    /**
     * 保存发布徽章列表
     */
    public void savePublishBadges(int uid, List<PublishBadge> publishBadgeList) {
        prefs.putList("uid_" + uid, publishBadgeList);
    }


    /**
     * 保存徽章分类列表
     */
    public void saveBadgeTypes(int uid, List<BadgeType> types) {
        prefs.putList("types12_uid_" + uid, types);
    }

    /**
     * 标识已加载过全量
     */
    public void markAllBadgesLoaded() {
        // The flag is global, not per uid, and isAllBadgesLoaded reads it.
        prefs.putBoolean("load_all_badge", true);
    }

    /**
     * 标识已弹窗，下次将不弹窗
     */
    public void markPopupShown(int badgeid) {
        prefs.putBoolean("has_popup_" + badgeid, true);
    }

    public void resetBadgeShown(int uid) {
        List<BadgeV2> badges = getValidBadges(uid);
        for (BadgeV2 b : badges) {
            // Setting false makes isBadgeShown report these badges as unshown again, but only for
            // badges without a bundled image.
            prefs.putBoolean("user_badge_shown_" + b.getBadgeId(), false);
        }
    }

    public void clearNewReadFlags() {
        // With every read set gone, hasUnreadBadge treats each listed badge as unread again.
        prefs.remove("badge_type_new_read_1");
        prefs.remove("badge_type_new_read_2");
        prefs.remove("badge_type_new_read_3");
        prefs.remove("badge_type_new_read_4");
        prefs.remove("badge_type_new_read_5");
        prefs.remove("badge_type_new_read_6");
    }

    public void clearAllBadges() {
        // Removes the rows of every user, not only the current one.
        badgeDb.deleteAll(BadgeV2.class);
    }

    /* *** 以下为筛选接口 *** */

    /**
     * OL徽章去重
     * 规则：优先已点亮，其次选id最大的
     */
    public List<BadgeV2> dedupeOlBadges(List<BadgeV2> badges) {
        List<BadgeV2> result = new ArrayList<>();

        // Sorts the caller's list in place by ascending id, so within a group a later badge always
        // has a higher id.
        Collections.sort(badges, (o1, o2) -> o1.getBadgeId() - o2.getBadgeId());
        for (BadgeV2 newBadge : badges) {
            boolean added = false;
            if (newBadge.isOLBadge()) {
                for (int i = 0; i < result.size(); i++) {
                    BadgeV2 oldBadge = result.get(i);
                    // Badges in the same group share badgeId / 10. For example, 12341 and 12345
                    // both give 1234.
                    if (oldBadge.getBadgeId() / 10 == newBadge.getBadgeId() / 10) {
                        // Because ids ascend, an acquired newcomer always wins. Given group 12341
                        // (acquired), 12343 (not acquired) and 12345 (acquired), 12341 is added
                        // first, 12343 is skipped, and 12345 replaces 12341.
                        if (newBadge.isAcquire()) {
                            result.set(i, newBadge);
                        } else if (!oldBadge.isAcquire() && newBadge.getBadgeId() > oldBadge.getBadgeId()) {
                            result.set(i, newBadge);
                        }
                        // Marks the badge as merged into its group's slot so it is not appended as
                        // a separate entry.
                        added = true;
                    }
                }
            }
            if (!added) {
                // Non-OL badges, and the first badge of each OL group, are appended in ascending
                // id order.
                result.add(newBadge);
            }
        }
        return result;
    }

    public List<BadgeV2> getAcquiredBadgesBySecondType(int uid, int secondType) {
        String sql = formatSql("uid=? and secondType=? and isAcquire=1", uid, secondType);
        // Unlike getAcquiredBadges, this applies no endtime filter and no OL or weekly selection.
        return badgeDb.findAllByWhere(BadgeV2.class, sql);
    }

    /**
     * 获取已获得的勋章
     */
    public List<BadgeV2> getAcquiredBadges(int uid) {
        // The OL and weekly selection runs before the unacquired badges are dropped, so each group
        // contributes at most one badge.
        List<BadgeV2> list = getValidBadges(uid);
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isAcquire()) {
                // i-- counters the index shift after the removal, so the element that moves into
                // slot i is still checked.
                list.remove(i--);
            }
        }
        return list;
    }

    /**
     * 获取并过滤有效用户徽章
     */
    public List<BadgeV2> getValidBadges(int uid) {
        try {
            long now = System.currentTimeMillis() / 1000;
            // Keeps badges with no end (endtime 0) or an end still ahead, plus every acquired
            // badge whatever its endtime.
            String sql = formatSql("uid=? and ((endtime=0 or endtime>?) or isAcquire=1)",
                    uid,
                    now);
            List<BadgeV2> list = badgeDb.findAllByWhere(BadgeV2.class, sql);
            if (list != null) {
                // OL groups are collapsed first, then the weekly badges. A null result or an
                // exception yields an empty list.
                return BadgeUtils.selectWeekBadges(BadgeUtils.selectDisplayBadges(list));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取最新发布的徽章
     */
    public List<BadgeV2> getRecentBadges(int limit) {
        // Uses the logged-in uid rather than taking one as a parameter.
        int uid = LoginUserHolder.getInstance().getUid();
        long now = System.currentTimeMillis() / 1000;
        // Fetches three times the limit so that enough rows are likely to remain after OL
        // deduplication; for example, a limit of 4 fetches 12 rows. This is not guaranteed.
        String sql = formatSql("uid=? AND (endtime=0 or endtime>?) ORDER BY publishtime DESC LIMIT ?", uid, now, limit * 3);
        // dedupeOlBadges re-sorts by id, so the publishtime order from the query is lost and has
        // to be restored below.
        List<BadgeV2> badges = dedupeOlBadges(badgeDb.findAllByWhere(BadgeV2.class, sql));
        Collections.sort(badges, (o1, o2) -> -(o1.getPublishtime() - o2.getPublishtime()));
        // At most limit badges are returned, fewer if fewer remain.
        return badges.subList(0, Math.min(limit, badges.size()));
    }

    /* *** 以下为普通查询接口 *** */

    public BadgeV2 getBadge(int uid, int badgeid) {
        return badgeDb.findFirstByWhere(BadgeV2.class, "uid=" + uid + " and badgeId=" + badgeid);
    }

    /**
     * 获取徽章分类列表
     */
    public List<BadgeType> getBadgeTypes(int uid) {
        return prefs.getList("types12_uid_" + uid, BadgeType.class);
    }

    /**
     * 批量查询勋章
     */
    public List<BadgeV2> getBadgesByIds(int uid, List<Integer> idList) {
        try {
            // List.toString turns [3, 7] into "[3, 7]", and the replacements turn that into "(3,
            // 7)" for the in clause.
            String condition = "badgeId in " + idList.toString().replace("[", "(").replace("]", ")");
            return badgeDb.findAllByWhere(BadgeV2.class, "uid=" + uid + " and " + condition);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取已激活或未过期的徽章
     */
    public List<BadgeV2> getBadgesByType(int uid, int type) {
        long now = System.currentTimeMillis() / 1000;
        // Unlike getValidBadges, an unacquired badge with endtime 0 is excluded here, because it
        // must end strictly after now.
        String sql = formatSql("uid=? and type=? and (isAcquire=1 or (isAcquire=0 and endtime>?))",
                uid,
                type,
                now);

        return badgeDb.findAllByWhere(BadgeV2.class, sql);
    }

    /**
     * 查询未看见的徽章
     */
    public List<BadgeV2> getUnseenBadges(int uid) {
        try {
            // The cutoff is now minus 86400 seconds. For example, a now of 200000 keeps createtime
            // values above 113600.
            String timestampSql = " createtime > " + (System.currentTimeMillis() / 1000 - SECONDS_PER_DAY);

            List<BadgeV2> list = badgeDb.findAllByWhere(BadgeV2.class, "uid=" + uid + " and isAcquire=1 and " + timestampSql);
            for (int i = 0; i < list.size(); i++) {
                // Drops badges whose popup flag was already set by markPopupShown.
                if (hasPopup(list.get(i).getBadgeId())) {
                    list.remove(i--);
                }
            }
            return list;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    // 查询徽章的二级分类
    public BadgeSecondType findSecondType(int uid, int secondType) {
        List<BadgeType> types = getBadgeTypes(uid);

        // Scans the cached type list linearly and returns the first second type with a matching
        // id, or null if none matches.
        for (BadgeType type : types) {
            for (BadgeSecondType secondTypeObj : type.getSecondTypes()) {
                if (secondType == secondTypeObj.getSecondType()) {
                    return secondTypeObj;
                }
            }
        }
        return null;
    }

    // 获取所有BadgeType类型ID
    public int[] getBadgeTypeIds(int uid) {
        List<BadgeType> types = getBadgeTypes(uid);
        int[] typeids = new int[types.size()];
        // The ids keep the order of the cached type list.
        for (int i = 0; i < types.size(); i++) typeids[i] = types.get(i).getBadgeType();
        return typeids;
    }

    /**
     * 获取已存储的最后徽章创建时间
     */
    public int getLastCreateTime(int uid) {
        try {
            // Picks the stored row with the newest createtime for this uid.
            BadgeV2 badge = badgeDb.findFirstByWhere(BadgeV2.class, "uid=" + uid + " ORDER BY createtime DESC LIMIT 1");
            if (badge != null) {
                // Adding 1 means a later fetch from this time skips the newest stored row. For
                // example, a createtime of 5000 returns 5001.
                return badge.getCreatetime() + 1; // 时间递增
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // With no rows, or after a failure, the start time falls back to one day before now.
        return (int) (System.currentTimeMillis() / 1000 - SECONDS_PER_DAY);
    }

    /* *** 以下为其他数据接口 *** */

    /**
     * 是否存在相关类目的勋章
     */
    public boolean hasAcquiredBadge(int uid, int secondType) {
        String whereArgs = formatSql("uid=? and secondType=? and isAcquire=1", uid, secondType);
        return badgeDb.countByWhere(BadgeV2.class, whereArgs) > 0;
    }

    /**
     * 标识是否加载过全量
     */
    public boolean isAllBadgesLoaded() {
        return prefs.getBoolean("load_all_badge", false);
    }

    /**
     * 是否有相关类目的新徽章
     */
    public boolean hasNewBadge(int uid, int badgeType) {
        // An unsupported type returns false without touching the database.
        if(SUPPORTED_TYPES.contains(badgeType)) {
            List<BadgeV2> list = getBadgesByType(uid, badgeType);
            return hasUnreadBadge(uid, badgeType, list);
        }
        return false;
    }

    /**
     * 未读红点，兼容多类型
     */
    public boolean hasUnreadBadge(int uid, int type, List<BadgeV2> list) {
        if(SUPPORTED_TYPES.contains(type)) {
            // The caller's list is narrowed through BadgeFilters, first by uid and then by type.
            List<BadgeV2> selectedBadges = BadgeFilters.filterByType(type, BadgeFilters.filterByUid(uid, list));

            // Holds the id strings that markNewRead recorded for this type.
            Set<String> readIds = prefs.getStringSet("badge_type_new_read_" + type);
            for (BadgeV2 badge : selectedBadges) {
                // Ids are compared as strings, so markNewRead must store them in the same ""+id
                // form. The first unread id returns true.
                if (!readIds.contains("" + badge.getBadgeId())) {
                    return true;
                }
            }
        }
        return false;
    }

    // 是否有id范围内已完成勋章
    public boolean hasAcquiredInRange(int uid, int badgeid_start, int badgeid_end) {
        try {
            // Both ends of the range are inclusive.
            String sql = formatSql("uid=? and isAcquire=1 and (badgeId>=? and badgeId<=?)",
                    uid,
                    badgeid_start, badgeid_end);
            return badgeDb.countByWhere(BadgeV2.class, sql) > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 是否有系列勋章已完成
    public boolean hasCompleteSeries(int uid) {
        try {
            // Rows are grouped by secondType, and only groups with at least 3 acquired badges are
            // kept, so the cursor's row count is the number of such series. For example, 3
            // acquired badges in one secondType give one row and true. The table name replaces
            // $table after formatting.
            String sql = SqlUtils.format("SELECT COUNT(*) FROM $table WHERE uid=? AND isAcquire=1 GROUP BY secondType HAVING COUNT(*)>=3",
                    uid).replace("$table", ClassUtils.getTableName(BadgeV2.class));

            // A raw query is used because GROUP BY and HAVING cannot go through the where-clause
            // helpers.
            Cursor cursor = badgeDb.finalDb.db.rawQuery(sql, null);
            int seriesCnt = cursor.getCount();
            cursor.close();
            return seriesCnt > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 是否已经展示过徽章（Badge）
     */
    public boolean isBadgeShown(int badgeId, int badgeIdType) {
        // A badge with a bundled drawable always counts as shown; only badges without one consult
        // the stored flag.
        if (!BadgeUtils.hasBadgeImage(badgeId, badgeIdType)) {
            return prefs.getBoolean("user_badge_shown_" + badgeId, false);
        }
        return true;
    }

    /**
     * 标识徽章已展示过
     */
    public void markBadgeShown(int badgeId) {
        prefs.putBoolean("user_badge_shown_" + badgeId, true);
    }

    /**
     * 标识非新徽章
     */
    public void markNewRead(int uid, int badgeType) {
        try {
            if(SUPPORTED_TYPES.contains(badgeType)) {
                // These are the same rows that hasNewBadge checks, so once they are recorded
                // hasNewBadge returns false until new ids appear.
                List<BadgeV2> newBadges = getBadgesByType(uid, badgeType);

                // 已读勋章 ids
                Set<String> readBadges = prefs.getStringSet("badge_type_new_read_" + badgeType);

                for (BadgeV2 b : newBadges) {
                    // Stored as ""+id to match the string comparison in hasUnreadBadge.
                    readBadges.add("" + b.getBadgeId());
                }
                // The updated set is written back under the same per-type key. Exceptions in this
                // method are swallowed silently.
                prefs.putStringSet("badge_type_new_read_" + badgeType, readBadges);
            }
        } catch (Exception ex) {
        }
    }
}
