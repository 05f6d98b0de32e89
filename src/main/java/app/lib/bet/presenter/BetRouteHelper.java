package app.lib.bet.presenter;

import app.bet.callback.BetEventListener;
import app.progress.ProgressToastView;
import bet.store.BetMissionStore;
import lib.modules.bet.presenter.BetPresenter;
import lib.modules.bet.presenter.BetPresenterImpl;

/**
 * The bet entry screens go on once the class the user runs in now is known: at once when it is
 * stored, else after asking the server (onMyMission, onRequestDone or onError on the view).
 */
public class BetRouteHelper {
    private final BetPresenter betPresenter;
    private final BetMissionStore missionStore = new BetMissionStore();

    public BetRouteHelper(BetEventListener view, ProgressToastView progressView) {
        this.betPresenter = new BetPresenterImpl(view, progressView);
    }

    public boolean isReady() {
        return missionStore.getMission() != null;
    }

    public void load() {
        betPresenter.checkMyMission();
    }
}
