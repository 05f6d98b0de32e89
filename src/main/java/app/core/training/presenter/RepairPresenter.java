package app.core.training.presenter;

/**
 * Making up a missed day of the user's plan.
 */
public interface RepairPresenter {
    /** Asks which day is being made up now. */
    void getUserRepairTrainPlan();

    /** Makes up the given day today. */
    void repairPlan(int userPlanDetailId);
}
