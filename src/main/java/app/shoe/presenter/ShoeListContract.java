/*
 * Paged brand shoe listing with a sort order, a single shoe's detail, and hot search tags.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface ShoeListContract extends Unsubscribable {
    void loadShoes(int brandId, int page, int pageSize, int sort);

    void loadShoeDetail(int shoeId);

    void loadSearchTags();
}
