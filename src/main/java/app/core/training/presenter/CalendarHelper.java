package app.core.training.presenter;

import co.evterix.training.bean.TrainData;
import co.evterix.training.bean.UserTrainPlan;

import java.util.List;

/**
 * The plan's days in the phone's calendar.
 */
public interface CalendarHelper {
    boolean isInCalendar(int planId);

    /** True once the plan is kept in the calendar; false while the calendar may not be used. */
    boolean addToCalendar(int planId);

    void removeFromCalendar(int planId);

    /** Puts one event a training day of the user's plan in the calendar, at hourOfDay:minute. */
    void addCalendarEvent(int planId, String planName, UserTrainPlan userPlan, List<TrainData> trainDatas,
                          int hourOfDay, int minute);
}
