package lib.core.crew.presenter.apply;

/**
 * The user's pending requests: to create a crew, and to join one.
 */
public interface CrewApplyPresenter {
    void refreshApplyState();

    void getUserOnGoingApplyCrew();
}
