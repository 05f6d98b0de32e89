package app.training.presenter;

/**
 * A plan day's actions from the calendar.
 */
public interface TrainPlanPresenter {

    /** Marks a day done (finishUserTrainPlanDetail): onPlanDetailClick with its id once accepted. */
    void finishPlanDetail(int userPlanDetailId);
}
