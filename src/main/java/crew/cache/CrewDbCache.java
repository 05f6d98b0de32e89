/*
 * Stores crew records and a few crew flags on the device: CrewV2 rows live in the DbHelper
 * database keyed by crewid plus nodeId, and the flags live in a PreferenceStore. Lookups fall back
 * to a fresh CrewV2(crewid) instead of null. Writes replace the existing row for the same pair by
 * deleting before saving. The member-count helpers read through findCrew with nodeId 0 and write
 * back through saveCrew, so they only touch the node-0 row. Database errors are printed or passed
 * to RxJavaPluginUtils rather than thrown to the caller.
 */
package crew.cache;

import co.evterix.app.util.RxJavaPluginUtils;
import co.evterix.crew.bean.crew.CrewDetail;
import co.evterix.crew.domain.CrewV2;

import com.google.gson.Gson;

import app.db.DbHelper;
import app.util2.ListUtils;
import app.util2.PreferenceStore;

import java.util.Calendar;
import java.util.List;

public class CrewDbCache {
    private DbHelper db;
    public PreferenceStore prefs;

    public CrewDbCache(DbHelper db, PreferenceStore sharedPres) {
        this.db = db;
        this.prefs = sharedPres;
    }

    public CrewDbCache() {
        db = DbHelper.getInstance();
        prefs = PreferenceStore.getDefault();
    }

    // 用户的团总人数 +1
    public int incrementTotalMember(int crewid) {
        // Stays 0 when the lookup or the save throws, so a returned 0 can also mean that nothing
        // was updated.
        int totalmember = 0;
        try {
            // When no row exists, findCrew returns a new CrewV2(crewid), so the incremented count
            // is saved as a new node-0 row.
            CrewV2 crewBean = findCrew(crewid, 0);
            crewBean.totalmember = crewBean.totalmember + 1;
            totalmember = crewBean.totalmember;
            saveCrew(crewBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalmember;
    }

    // 用户所在团的总人数 -1（至少保留 1 人）
    public int decrementTotalMember(int crewid) {
        int totalmember = 0;
        try {
            CrewV2 crewBean = findCrew(crewid, 0);

            totalmember = crewBean.totalmember;
            // A count of 1 or less is returned unchanged and nothing is written; for example, 3
            // becomes 2 and is saved, while 1 stays 1.
            if (totalmember > 1) {
                crewBean.totalmember = crewBean.totalmember - 1;
                totalmember = crewBean.totalmember;
                saveCrew(crewBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalmember;
    }

    // -----------------------存户团的关闭提示框的时间-------------------------start
    public void saveTipsCloseTime() {
        prefs.putLong("appcrew_tips_close_time", (System.currentTimeMillis()));
    }

    public void clearTipsCloseTime() {
        prefs.remove("appcrew_tips_close_time");
    }

    // 只比较一年中的第几天
    public boolean isTipsClosedToday() {

        long time = prefs.getLong("appcrew_tips_close_time", 0L);
        Calendar tochecktime = Calendar.getInstance();
        tochecktime.setTimeInMillis(time);
        int day = tochecktime.get(Calendar.DAY_OF_YEAR);
        Calendar today = Calendar.getInstance();
        if (today.get(Calendar.DAY_OF_YEAR) == day) {
            return true;
        } else
            return false;
    }

    // -----------------------存户团的关闭提示框的时间-------------------------end


    @Deprecated
    public CrewV2 getCrewById(int crewid) {
        CrewV2 crewBean = null;

        try {
            // Filters only on crewid, so when several node rows exist, whichever row DbHelper
            // finds first is returned.
            crewBean = db.findFirst(CrewV2.class, "crewid=" + crewid);
            if (crewBean == null) {
                crewBean = new CrewV2(crewid);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Returning from finally means this method never returns null, even when the lookup
            // throws.
            if (crewBean != null)
                return crewBean;
            else
                return new CrewV2(crewid);
        }
    }

    public CrewV2 findCrew(int crewid, int nodeId) {
        try {
            CrewV2 crew = db.findFirst(CrewV2.class, "crewid=" + crewid + " and nodeId=" + nodeId);
            if (crew != null)
                return crew;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CrewV2(crewid);
    }

    public boolean hasCrew(int crewid, int nodeId) {
        try {
            CrewV2 crewBean = null;
            crewBean = db.findFirst(CrewV2.class, "crewid=" + crewid + " and nodeId=" + nodeId);
            if (crewBean == null) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * 将团详情保存成团信息
     */
    public void saveCrewDetail(CrewDetail detail) {
        try {
            Gson gson = new Gson();
            // Serialising the detail and parsing it back as CrewV2 copies each field whose JSON
            // name matches and leaves the rest at CrewV2 defaults.
            String json = gson.toJson(detail);

            CrewV2 crew = gson.fromJson(json, CrewV2.class);
            saveCrew(crew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveCrew(CrewV2 crewJson) {
        try {
            int crewId = crewJson.crewid;
            int nodeId = crewJson.getNodeId();
            // Deleting the row for the same crewid and nodeId first means saving the same pair
            // twice leaves one row, not two.
            db.delete(CrewV2.class, "crewid=" + crewId + " and nodeId=" + nodeId);
            db.save(crewJson);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void saveCrews(List<? extends CrewV2> crews) {
        if (crews != null && crews.size() > 0) {
            try {
                List<Integer> ids = ListUtils.getFieldValues(crews, "crewid", Integer.class);
                // List.toString gives "[5, 7]", which the two replacements turn into "(5, 7)",
                // producing crewid in (5, 7).
                String condition = "crewid in " + ids.toString().replace("[", "(").replace("]", ")");

                List<Integer> nodes = ListUtils.getFieldValues(crews, "nodeId", Integer.class);
                String condition_node = " and nodeId in" + nodes.toString().replace("[", "(").replace("]", ")");

                db.delete(crews.get(0).getClass(), condition + condition_node);
                db.saveAll(crews);

            } catch (Exception e) {
                RxJavaPluginUtils.handleError(e);
            }
        }
    }

    public boolean isFirstLoad() {
        // Returns true whenever the key exists, whatever value it holds, so resetFirstLoad makes
        // this true and clearFirstLoad makes it false.
        return prefs.contains("first_load_crew");
    }

    public void clearFirstLoad() {
        prefs.remove("first_load_crew");
    }

    public void resetFirstLoad() {
        prefs.putInt("first_load_crew", 0);
    }
}
