package co.evterix.training.bean;

/**
 * A day of the plan calendar.
 */
public class PlanCalendarEntity {
    public int year;
    public int month;
    public int day;
}
