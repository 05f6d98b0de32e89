/*
 * Hands a domain detail read from the local database to the detail view's onDetailReady; errors
 * only go to the base handler and are printed.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import app.pay.presenter.RxPresenter;

public class DetailShowSubscriber extends RxPresenter.ToastSubscriber<SolnoLioDetailBean> {

    final private SolnoLioDetailPresenter presenter;

    public DetailShowSubscriber(SolnoLioDetailPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        e.printStackTrace();
    }

    @Override
    public void onNext(SolnoLioDetailBean bean) {
        // bean is null when no stored row matched the domain id.
        SolnoLioDetailPresenter.getView(presenter).onDetailReady(bean);
    }
}
