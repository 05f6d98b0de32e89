/*
 * Receives the check-in list that SolnoLioCheckinPresenter loads and forwards it, or the failure,
 * to that presenter's view.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioCheckin;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class CheckinSubscriber extends RxPresenter.ToastSubscriber<List<SolnoLioCheckin>> {

    final private SolnoLioCheckinPresenter presenter;

    public CheckinSubscriber(SolnoLioCheckinPresenter presenter) {
        // ToastSubscriber is an inner class of RxPresenter, so its constructor needs an enclosing
        // presenter, which this qualified super call supplies.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        SolnoLioCheckinPresenter.getView(presenter).onCheckinsError(e);
        e.printStackTrace();
    }

    @Override
    public void onNext(List<SolnoLioCheckin> bean) {
        SolnoLioCheckinPresenter.getView(presenter).onCheckinsLoaded(bean);
    }
}
