package lib.base.bet.presenter;

/**
 * A class's ranking; the results reach the screen's BetRankListener.
 */
public interface BetRankPresenter {

    /** One page of the ranking (10 a page): onRankList with it. */
    void loadRanks(int classId, int page);

    /** The user's own place: onRank with it. */
    void loadMyRank(int classId);
}
