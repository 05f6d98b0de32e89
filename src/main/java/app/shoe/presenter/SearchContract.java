/*
 * Shoe listing by tag with paging, and keyword search filtered by brand and sort order with
 * paging.
 */
package app.shoe.presenter;

import app.pay.presenter.Unsubscribable;

public interface SearchContract extends Unsubscribable {
    void loadShoesByTag(int tag_id, int page, int pagesize);

    void searchShoes(String keyword, int brandId, int sortType, int pageNum, int pageSize);
}
