/*
 * Handles keyword search results by showing the shoes and then adding the keyword to the
 * presenter's search history. Only searches that deliver a result are recorded. An error goes to
 * the base handler and then to the view's search error display.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.Shoe;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class SearchShoeSubscriber extends RxPresenter.ToastSubscriber<List<Shoe>> {

    private final SearchPresenter presenter;
    private final String keyword;

    public SearchShoeSubscriber(SearchPresenter presenter, String keyword) {
        presenter.super();
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.searchView.showSearchError(e.getMessage());
    }

    @Override
    public void onNext(List<Shoe> shoes) {
        presenter.searchView.showShoes(shoes);
        presenter.searchHistory.addTag(keyword);
    }
}
