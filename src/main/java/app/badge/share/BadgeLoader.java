/*
 * Badge-loading contract that also carries Unsubscribable's unsubscribe behaviour.
 */
package app.badge.share;

import app.pay.presenter.Unsubscribable;

public interface BadgeLoader extends Unsubscribable {

    void loadBadges(int cacheTime);
}
