package base.modules.crew.presenter.record;

/**
 * Loads a crew's join requests and answers one (operation 1 approves, 2 refuses).
 */
public interface JoinApplyPresenter {
    void loadApplies(int crewId, int nodeId);

    void handleApply(int applyId, int nodeId, int operation, int position);

    void destroy();
}
