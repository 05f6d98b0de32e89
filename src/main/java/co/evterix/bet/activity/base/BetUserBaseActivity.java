/*
 * Adds a BetEventListener to AppCompactBaseActivity. Every callback written here has an empty
 * body. A subclass overrides only the events it reacts to, and any callback it leaves alone drops
 * the data it is handed.
 */
package co.evterix.bet.activity.base;

import co.evterix.app.activity.base.AppCompactBaseActivity;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.BetMyMission;
import co.evterix.bet.bean.BetSponsor;
import co.evterix.bet.bean.BetUserRole;
import co.evterix.bet.bean.BetUserStat;
import co.evterix.bet.bean.UserPartinBetClass;
import co.evterix.bet.bean.result.BetClassJoined;
import co.evterix.bet.bean.result.BetPayOrder;

import app.bet.callback.BetEventListener;

import java.util.List;

public class BetUserBaseActivity extends AppCompactBaseActivity implements BetEventListener {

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
    public void onUserStat(BetUserStat betUserStat) {

    }

    @Override
    public void onMyMission(BetMyMission betMyMission) {
    }

    @Override
    public void onDiploma(BetClassDiploma betClassDiploma) {
    }

    /**
     * The class id arrives alongside the order or join result; the base ignores both.
     */
    @Override
    public void onBetPayOrder(int classId, BetPayOrder order) {
    }

    @Override
    public void onClassJoined(int classId, BetClassJoined joinResult) {
    }

    @Override
    public void onClassRemoved(int class_id) {
    }

    /**
     * onError and onRequestDone carry no arguments, so an override learns only that a request
     * ended, not which one or why.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onRequestDone() {
    }
}
