/*
 * Operations ChallengeSignPresenter offers its screen: start a countdown, submit a sign and check
 * a location; the interface also extends Unsubscribable.
 */
package app.challenge.ui;

import co.evterix.app.bean.LocationBean;

import app.pay.presenter.Unsubscribable;

public interface ChallengeSignView extends Unsubscribable {
    void startCountdown(int countdown);

    void submitSign(int challengeId, int taskId, float latitude, float longitude);

    void onLocationChecked(LocationBean location, float latitude, float longitude, float radius, boolean onSign);
}
