package co.evterix.training.bean;

/**
 * A day of the plan calendar and its run type (1: a run is planned that day).
 */
public class PlanCalendarEntity {
    public int year;
    public int month;
    public int day;
    public int runType;

    public int getRunType() {
        return runType;
    }

    /** The calendar's day key: month and day not zero-padded, as CalendarWeekCard's dates print. */
    @Override
    public String toString() {
        return year + "-" + month + "- " + day;
    }
}
