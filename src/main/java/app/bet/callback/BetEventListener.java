/*
 * Callback contract for bet-class events: pay orders, user stats, class history, sponsors, user
 * role, diplomas, missions, joins and removals, plus a completion signal and an error signal.
 * Implementers that need only a few of these can extend BetEventAdapter instead.
 */
package app.bet.callback;

import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetSponsor;
import co.evterix.bet.bean.BetUserRole;
import co.evterix.bet.bean.BetUserStat;
import co.evterix.bet.bean.UserPartinBetClass;
import co.evterix.bet.bean.result.BetClassJoined;
import co.evterix.bet.bean.result.BetPayOrder;

import java.util.List;

public interface BetEventListener {
    public void onBetPayOrder(int class_id, BetPayOrder betPayOrder);

    public void onUserStat(BetUserStat betUserStat);

    public void onHistoryBetClasses(List<UserPartinBetClass> historyBetClassList);

    public void onSponsors(List<BetSponsor> list);

    public void onUserRole(BetUserRole betUserRole);

    /**
     * Takes no arguments, so it signals completion without saying which request finished.
     */
    public void onRequestDone();

    public void onClassRemoved(int class_id);

    public void onDiploma(BetClassDiploma betClassDiploma);

    /**
     * No error detail is passed to the listener.
     */
    public void onError();

    public void onClassJoined(int classId, BetClassJoined betClassJoined);

    public void onMyMission(BetMyMission betMyMission);
}
