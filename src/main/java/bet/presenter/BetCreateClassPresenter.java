package bet.presenter;

import app.bet.callback.BetEventListener;
import app.progress.ProgressToastView;
import bet.store.BetMissionStore;
import lib.modules.bet.presenter.BetPresenter;
import lib.modules.bet.presenter.BetPresenterImpl;

/**
 * Creating a bet class: a user who runs in no class now may create one. The class the user runs in
 * is asked of the server again when one is known.
 */
public class BetCreateClassPresenter {
    private final BetPresenter betPresenter;
    private final BetMissionStore missionStore = new BetMissionStore();

    public BetCreateClassPresenter(BetEventListener view, ProgressToastView progressView) {
        this.betPresenter = new BetPresenterImpl(view, progressView);
    }

    public boolean isQualified() {
        return missionStore.getMission() == null;
    }

    /** Answers the view with onMyMission, or onRequestDone when the user runs in no class. */
    public void loadMyMission() {
        betPresenter.checkMyMission();
    }
}
