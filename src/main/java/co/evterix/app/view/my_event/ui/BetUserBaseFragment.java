/*
 * Adds empty BetEventListener callbacks on top of AbstractLevel1Fragment, so a subclass can
 * receive bet results and override only the ones it uses. Every callback here, including onError
 * and onRequestDone, does nothing unless it is overridden.
 */
package co.evterix.app.view.my_event.ui;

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

/**
 * 关于个人用户活动，都写在这里；
 */
public class BetUserBaseFragment extends AbstractLevel1Fragment implements BetEventListener {
    @Override
    public void onBetPayOrder(int num, BetPayOrder payOrder) {

    }

    @Override
    public void onUserStat(BetUserStat betUserStat) {

    }

    @Override
    public void onHistoryBetClasses(List<UserPartinBetClass> historyBetClassList) {

    }

    @Override
    public void onSponsors(List<BetSponsor> betSponsors) {

    }

    @Override
    public void onUserRole(BetUserRole userRole) {

    }

    /**
     * This is empty here, so finishing a request has no visible effect in a subclass that does not
     * override it.
     */
    @Override
    public void onRequestDone() {

    }

    @Override
    public void onClassRemoved(int classId) {

    }

    @Override
    public void onDiploma(BetClassDiploma diploma) {

    }

    @Override
    public void onError() {

    }

    /**
     * Receives the class id together with the join result, and ignores both unless overridden.
     */
    @Override
    public void onClassJoined(int classId, BetClassJoined joinPayResult) {

    }

    @Override
    public void onMyMission(BetMyMission betMyMissionV3) {

    }
}
