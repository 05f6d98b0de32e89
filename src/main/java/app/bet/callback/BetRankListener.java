/*
 * Delivers either a single BetRank or a list of them.
 */
package app.bet.callback;

import co.evterix.bet.bean.BetRank;

import java.util.List;

public interface BetRankListener {
    public void onRank(BetRank betRank);

    public void onRankList(List<BetRank> list);
}
