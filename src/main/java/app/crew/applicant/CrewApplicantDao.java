/*
 * Stores crew application records in a local table through DbHelper. Batches are saved with their
 * read state carried over, unread ones are counted, the newest is found by lasttime, and rows are
 * marked read or deleted. Only saveApplicants notifies CrewNotifier after writing. Several methods
 * catch and drop database exceptions.
 */
package app.crew.applicant;

import android.text.TextUtils;
import android.util.SparseArray;

import co.evterix.crew.bean.crew.CrewApplicant;

import app.db.DbHelper;
import app.util2.ListUtils;
import app.util2.AppContext;
import crew.notify.CrewNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.db.table.TableInfo;

/**
 * 跑团申请记录
 */
public class CrewApplicantDao {

    public DbHelper db;

    public CrewApplicantDao() {
        db = DbHelper.createForTable(CrewApplicant.class);
    }

    public CrewApplicantDao(DbHelper db) {
        this.db = db;
    }

    public void clearAll() {
        try {
            db.deleteAll(CrewApplicant.class);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the newest record before wiping the table and re-saves it with isDeleted=1. getLatest
     * and getLatestLastTime still see its lasttime, while listNotDeleted and countUnread skip it.
     */
    public void deleteAndMarkLatest() {
        CrewApplicant latest = getLatest();
        try {
            db.deleteAll(CrewApplicant.class);
            if (latest != null) {
                latest.isDeleted = 1;
                db.save(latest);
            }
        } catch (Exception ignored) {
        }
    }

    public CrewApplicant getByApplyId(int applyId) {
        return db.findFirstByWhere(CrewApplicant.class, "applyid=" + applyId);
    }


    public int countUnread() {
        try {
            // Unread means not read, not deleted and stat 0; any query error reports 0.
            return db.count(CrewApplicant.class, "isRead=0 and isDeleted=0 and stat=0");
        } catch (Exception e) {
            return 0;
        }
    }

    public int getLatestLastTime() {
        CrewApplicant applicants = getLatest();
        if (applicants != null) {
            return applicants.lasttime;
        }
        return 0;
    }


    public CrewApplicant getLatest() {
        // The ordering and limit ride inside the where text, picking the highest lasttime among
        // rows with applyid above 0, deleted ones included.
        return db.findFirstByWhere(CrewApplicant.class, "applyid>0 ORDER BY lasttime DESC limit 1");
    }

    /**
     * 根据uid删除申请信息
     *
     * @param uid
     */
    public void deleteByUid(int uid) {
        try {
            db.deleteByWhere(CrewApplicant.class, "uid=" + uid);
        } catch (Exception e) {
        }
    }

    public List<CrewApplicant> listNotDeleted() {
        return db.findAllByWhere(CrewApplicant.class, "isDeleted=0 ORDER BY lasttime DESC");
    }

    public void saveApplicant(CrewApplicant applicant) {
        saveApplicants(Arrays.asList(applicant));
    }

    public void saveApplicants(final List<CrewApplicant> applicantList) {
        // Returning on an empty list also keeps an empty "uid in ()" clause out of the queries.
        if (applicantList.size() <= 0) {
            return;
        }
        // List brackets become parentheses, e.g. uids 5 and 7 give " uid in (5, 7)".
        String uidList = " uid in " + ListUtils.extractField(applicantList, "uid", Integer.class)
                .toString()
                .replace("[", "(").replace("]", ")");
        //保存之前，先查询出来以前是否有所有未删除的记录，如果有的话，表明新增的记录也已经读过了
        List<Integer> uidsInDb = ListUtils.extractField(db.findAllByWhere(CrewApplicant.class,
                "isDeleted = 0 and " + uidList), "uid", Integer.class);
        //先把列表的appId，replace掉
        SparseArray<CrewApplicant> crewApplicants = new SparseArray<>();
        // Keyed by applyid, so a later entry with the same applyid replaces an earlier one.
        for (CrewApplicant applicant : applicantList) {
            crewApplicants.put(applicant.applyid, applicant);
        }

        for (CrewApplicant applicant : applicantList) {
            // Read when an undeleted row already exists for the uid: with stored uid 5, the uid 5
            // applicant gets 1 and uid 7 gets 0.
            applicant.isRead = uidsInDb.contains(applicant.uid) ? 1 : 0;
            crewApplicants.put(applicant.applyid, applicant);
        }
        List<CrewApplicant> finalList = new ArrayList<>();
        // SparseArray keeps keys ascending, so walking backwards saves in descending applyid
        // order.
        for (int i = crewApplicants.size() - 1; i >= 0; i--) {
            finalList.add(crewApplicants.valueAt(i));
        }
        // All old rows for these uids, deleted or not, are dropped, so they are replaced rather
        // than merged.
        db.deleteByWhere(CrewApplicant.class, uidList);
        db.saveAll(finalList);
        CrewNotifier.notifyChanged(AppContext.getContext());
    }

    public void markAllApplicantsRead() {
        try {
            TableInfo ti = TableInfo.get(CrewApplicant.class);
            db.execSql(CrewApplicant.class, "UPDATE @table SET isRead = 1");
        } catch (Exception e) {
        }
    }

    public void markRead(List<CrewApplicant> list) {
        if (list != null) {
            for (CrewApplicant applicant : list) {
                applicant.isRead = 1;
            }
            try {
                // Despite the uid prefix, this holds distinct applyids, and the prefix is swapped
                // below.
                String uidList = "uid in " + ListUtils.distinct(ListUtils.extractField(list, "applyid", Integer.class), Integer.class)
                        .toString()
                        .replace('[', '(').replace(']', ')');
                if (!TextUtils.isEmpty(uidList)) {
                    String appIdList = uidList.replace("uid in", "applyid in");
                    db.update(CrewApplicant.class, "isRead", "1", appIdList);
                }
            } catch (Exception e) {
            }
        }
    }
}
