package co.evterix.app.bean.bet;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A bet class the user runs in, as the server lists it by time (betrun/user/partin/listbytime):
 * its days from startRunTime to endRunTime (Unix seconds), the check-ins it asks for, and when
 * each of the user's check-ins was done (completeSheet, Unix seconds).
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
    public long advanceGraduateTime;
    public List<Integer> completeSheet = new ArrayList<>();

    public int getClassId() {
        return classId;
    }

    public int getClassKind() {
        return classKind;
    }

    public String getTitle() {
        return title;
    }

    /** The first day, in milliseconds. */
    public long getStartRunTime() {
        return startRunTime * 1000L;
    }

    /** The last day, in milliseconds. */
    public long getEndRunTime() {
        return endRunTime * 1000L;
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

    /** 1 once every check-in is done. */
    public int isTotalComplete() {
        return isTotalComplete;
    }

    public long getAdvanceGraduateTime() {
        return advanceGraduateTime;
    }

    public List<Integer> getCompleteSheet() {
        return completeSheet;
    }

    /** When the user checked in within the day that begins at dayStart, or null. */
    public DateTime getCompleteDateTimeAtThatDay(DateTime dayStart) {
        if (completeSheet == null) {
            return null;
        }
        for (Integer seconds : completeSheet) {
            DateTime done = new DateTime(seconds * 1000L, dayStart.getZone());
            if (!done.isBefore(dayStart) && done.isBefore(dayStart.plusDays(1))) {
                return done;
            }
        }
        return null;
    }
}
