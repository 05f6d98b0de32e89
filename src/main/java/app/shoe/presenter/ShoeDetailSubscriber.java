/*
 * Shows one shoe's detail in the presenter's shoe view; ShoeListPresenter.loadShoeDetail has
 * already saved it. On error it runs the base handler and then prints the stack trace.
 */
package app.shoe.presenter;

import co.evterix.shoe.bean.ShoeDetail;

import app.pay.presenter.RxPresenter;

public class ShoeDetailSubscriber extends RxPresenter.ToastSubscriber<ShoeDetail> {

    private final ShoeListPresenter presenter;

    public ShoeDetailSubscriber(ShoeListPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(ShoeDetail shoe) {
        presenter.shoeView.showDetail(shoe);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        e.printStackTrace();
    }
}
