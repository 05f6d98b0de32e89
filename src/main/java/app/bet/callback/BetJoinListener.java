/*
 * Callback for joining a bet class: a boolean check result, the class together with the user's
 * class info and diploma, and int status changes.
 */
package app.bet.callback;

import co.evterix.bet.bean.BetClass;
import co.evterix.bet.bean.BetClassDiploma;
import co.evterix.bet.bean.UserClassInfo;

public interface BetJoinListener {
    public void onCheckResult(boolean result);

    public void onClassInfo(BetClass betClass, UserClassInfo userClassInfo, BetClassDiploma betClassDiploma);

    public void onStatusChanged(int status);

}
