package shared.runner.training.presenter;

/**
 * Loads a training plan with its days.
 */
public interface PlanDetailsPresenter {
    void getPlanDetails(int planId);
}
