package co.evterix.app.bean.bet;

import org.joda.time.DateTime;
import org.joda.time.Days;

import lib.base.common.util.time.TimeUtils;

import java.util.List;

/**
 * A bet class the user runs in, as /betrun/user/partin/listbytime answers it: its run window, its
 * daily distance, the check-ins done of all, and completeSheet, one entry a day (1 done).
 * isTotalComplete is 1 once all check-ins are done.
 */
public class PublicBetRunV2 {
    public int classId;
    public int classKind;
    public String title;
    public long startRunTime;
    public long endRunTime;
    public int checkinTimes;
    public int completeNum;
    public int dayRunMeter;
    public long partinTime;
    public int isTotalComplete;
    public List<Integer> completeSheet;
    public long advanceGraduateTime;

    public int getClassId() {
        return classId;
    }

    public int getClassKind() {
        return classKind;
    }

    public String getTitle() {
        return title;
    }

    public long getStartRunTime() {
        return startRunTime;
    }

    public long getEndRunTime() {
        return endRunTime;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getDayRunMeter() {
        return dayRunMeter;
    }

    public long getPartinTime() {
        return partinTime;
    }

    public int isTotalComplete() {
        return isTotalComplete;
    }

    public List<Integer> getCompleteSheet() {
        return completeSheet;
    }

    public long getAdvanceGraduateTime() {
        return advanceGraduateTime;
    }

    /**
     * That day, when its run was done, or null: completeSheet holds one entry a day of the run,
     * from the first day (in the server's zone), 1 for done.
     */
    public DateTime getCompleteDateTimeAtThatDay(DateTime day) {
        if (completeSheet == null) {
            return null;
        }
        DateTime firstDay = new DateTime(startRunTime).withZone(TimeUtils.Zones.SERVER_ZONE).withTimeAtStartOfDay();
        int index = Days.daysBetween(firstDay, day).getDays();
        if (index < 0 || index >= completeSheet.size()) {
            return null;
        }
        Integer done = completeSheet.get(index);
        return done != null && done == 1 ? day : null;
    }
}
