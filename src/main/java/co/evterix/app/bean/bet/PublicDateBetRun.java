/*
 * Holds one calendar day of a bet class for display. It combines the class fields passed to the
 * constructor, which are final, with the day itself. Two mutable fields, recordDateTime and
 * advanceGraduateTime, stay null and 0 until their setters are called. The completeSheet list is
 * kept by reference, not copied, so later changes to the passed list show through this object.
 */
package co.evterix.app.bean.bet;

import org.joda.time.DateTime;

import java.util.List;

/**
 * One day of a bet run as the home calendar shows it: the class, that day, its check-in progress,
 * and when the day's run was recorded.
 */
public class PublicDateBetRun {
    private final int classKind;
    private final DateTime date;
    private final int classId;
    private final String title;
    private final int checkinTimes;
    private final int completeNum;
    private final int dayRunMeter;
    private final long partinTime;
    /**
     * A boolean here, whereas PublicBetRunV2 gives isTotalComplete as an int.
     */
    private final boolean totalComplete;
    /**
     * Being final fixes only the reference; the list contents can still change.
     */
    private final List<Integer> completeSheet;
    private DateTime recordDateTime;
    private long advanceGraduateTime;

    /**
     * checkinTimes, completeNum and dayRunMeter are adjacent int parameters, so passing them in
     * the wrong order still compiles.
     */
    public PublicDateBetRun(int classKind, DateTime date, int classId, String title, int checkinTimes,
                            int completeNum, int dayRunMeter, long partinTime, boolean totalComplete,
                            List<Integer> completeSheet) {
        this.classKind = classKind;
        this.date = date;
        this.classId = classId;
        this.title = title;
        this.checkinTimes = checkinTimes;
        this.completeNum = completeNum;
        this.dayRunMeter = dayRunMeter;
        this.partinTime = partinTime;
        this.totalComplete = totalComplete;
        this.completeSheet = completeSheet;
    }

    public int getClassKind() { return classKind; }
    public DateTime getDate() { return date; }
    public int getClassId() { return classId; }
    public String getTitle() { return title; }
    public int getCheckinTimes() { return checkinTimes; }
    public int getCompleteNum() { return completeNum; }
    public int getDayRunMeter() { return dayRunMeter; }
    public long getPartinTime() { return partinTime; }
    public boolean isTotalComplete() { return totalComplete; }
    public List<Integer> getCompleteSheet() { return completeSheet; }
    public DateTime getRecordDateTime() { return recordDateTime; }
    public void setRecordDateTime(DateTime recordDateTime) { this.recordDateTime = recordDateTime; }
    public long getAdvanceGraduateTime() { return advanceGraduateTime; }
    public void setAdvanceGraduateTime(long advanceGraduateTime) { this.advanceGraduateTime = advanceGraduateTime; }
}
