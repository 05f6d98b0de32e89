/*
 * Passes the hot keyword tags fetched by ShoeListPresenter.loadSearchTags to the shoe view's
 * search tag display. Errors are left to the base handler.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeSearchTag;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class SearchTagSubscriber extends RxPresenter.ToastSubscriber<List<ShoeSearchTag>> {
    private final ShoeListPresenter presenter;

    public SearchTagSubscriber(ShoeListPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<ShoeSearchTag> shoes) {
        presenter.shoeView.showSearchTags(shoes);
    }
}
