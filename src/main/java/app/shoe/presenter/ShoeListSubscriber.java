/*
 * Converts a loaded page of shoes through the presenter's shoeDao and shows it. It passes back the
 * page and sort that the request used, so the view receives them together with the data. Errors go
 * only to the base handler.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.Shoe;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class ShoeListSubscriber extends RxPresenter.ToastSubscriber<List<Shoe>> {

    private final ShoeListPresenter presenter;
    private final int page;
    private final int sort;


    public ShoeListSubscriber(ShoeListPresenter presenter, int page, int sort) {
        presenter.super();
        this.presenter = presenter;
        this.page = page;
        this.sort = sort;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(List<Shoe> shoes) {
        presenter.shoeView.showShoePage(page, presenter.shoeDao.convertShoes(shoes), sort);
    }
}
