/*
 * Implements every BetEventListener callback as an empty method. A caller can subclass it and
 * override only the events it cares about, and the remaining events are ignored.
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

/**
 * The class is concrete, so it can also be instantiated directly as a listener that ignores all
 * events. Adding a method to BetEventListener means adding an empty override here too, or this
 * class stops compiling.
 */
public class BetEventAdapter implements BetEventListener {
    @Override
    public void onBetPayOrder(int classId, BetPayOrder order) {

    }

    @Override
    public void onUserStat(BetUserStat betUserStat) {

    }

    @Override
    public void onHistoryBetClasses(List<UserPartinBetClass> historyBetClassList) {

    }

    @Override
    public void onSponsors(List<BetSponsor> sponsors) {

    }

    @Override
    public void onUserRole(BetUserRole role) {

    }

    @Override
    public void onRequestDone() {

    }

    @Override
    public void onClassRemoved(int class_id) {

    }

    @Override
    public void onDiploma(BetClassDiploma betClassDiploma) {

    }

    /**
     * onError receives no cause, so an override cannot tell from this call which request failed.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onClassJoined(int classId, BetClassJoined joinResult) {

    }

    @Override
    public void onMyMission(BetMyMission betMyMission) {

    }
}
