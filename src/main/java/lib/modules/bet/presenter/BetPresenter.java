package lib.modules.bet.presenter;

/**
 * The user's bet requests; each result reaches the screen's BetEventListener.
 */
public interface BetPresenter {

    /**
     * Asks for the class the user runs in now: onMyMission with it, onRequestDone when there is
     * none, onError when the request fails.
     */
    void checkMyMission();
}
