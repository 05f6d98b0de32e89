/*
 * Declares one operation, reload, on top of unsubscribing from Unsubscribable.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface ShoeRefreshContract extends Unsubscribable {
    void reload();

}
