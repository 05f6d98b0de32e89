/*
 * Declares a single operation, loading the list of shoe brands.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface ShoeBrandContract extends Unsubscribable {
    void loadBrands();
}
