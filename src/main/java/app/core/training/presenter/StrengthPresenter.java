package app.core.training.presenter;

/**
 * Marking a strength day of the user's plan as done.
 */
public interface StrengthPresenter {
    void finishStrength(int userPlanDetailId);
}
