package bet.presenter;

import app.bet.callback.BetEventListener;
import app.progress.ProgressToastView;
import lib.modules.bet.presenter.BetPresenterImpl;

/**
 * Creating a bet class: a user who runs in no class now may create one. The class the user runs in
 * is asked of the server again when one is known. The sponsor screens use it for their bet requests.
 */
public class BetCreateClassPresenter extends BetPresenterImpl {

    public BetCreateClassPresenter(BetEventListener view, ProgressToastView progressView) {
        super(view, progressView);
    }

    public boolean isQualified() {
        return missionStore.getMission() == null;
    }

    /** Answers the view with onMyMission, or onRequestDone when the user runs in no class. */
    public void loadMyMission() {
        checkMyMission();
    }
}
