package shared.runner.training.presenter;

/**
 * Starts (joins) a training plan.
 */
public interface TrainStartPresenter {
    /**
     * @param currentTime now, in seconds
     * @param trainDays one flag a weekday, Monday first: 1 checked, 0 not
     * @param trainStartDateline the plan's first day, in seconds
     */
    void startPlan(int planId, int currentTime, int[] trainDays, int trainStartDateline, String planName);
}
