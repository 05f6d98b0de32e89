package shared.runner.training.presenter;

/**
 * Schedules a plan on the chosen weekdays from a start day, before it is started.
 */
public interface StartPlanPresenter {
    /**
     * @param trainDays one flag a weekday, Monday first: 1 checked, 0 not
     * @param trainStartDateline the first day, in seconds
     */
    void getUserPlan(int planId, int[] trainDays, int trainStartDateline);
}
