/*
 * Declares loading nearby users from a last uid, city and coordinates.
 */
package app.social.ui;

import app.pay.presenter.Unsubscribable;

/**
 * 附近用户
 */

public interface NearbyPresenter extends Unsubscribable {

    void loadNearbyUsers(int lastuid, String city, double latitude, double longitude);

}
