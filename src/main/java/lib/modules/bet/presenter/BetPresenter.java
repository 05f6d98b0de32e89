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

    /**
     * Pays into a class (amounts in fen): onClassJoined with the order to pay, onError when the
     * request fails.
     */
    void joinClass(int classId, int payAmount, int paymentType, String verifyCode);

    /**
     * Reloads the current mission into BetMissionStore, telling the screen (onMyMission) only when
     * notifyView is set.
     */
    void refresh(boolean notifyView);

    /** Orders a sponsorship of a class (amount in fen): onBetPayOrder with the order to pay. */
    void createPayOrder(int classId, int sponsorAmount, int paymentType, String verifyCode);

    /** The class's sponsors: onSponsors with the list. */
    void loadSponsors(int classId);

    /** One page of the classes the user took part in: onHistoryBetClasses with the page. */
    void loadHistory(int pageNum);
}
