/*
 * Declares one operation: load the starting shoe list.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface StartingShoeContract extends Unsubscribable {
    void loadStartingShoes();
}
