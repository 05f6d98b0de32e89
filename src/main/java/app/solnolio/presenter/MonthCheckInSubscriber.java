/*
 * Forwards a loaded check-in ranking, or the error raised in its place, to MonthCheckInPresenter's
 * view. Completion needs no action because onNext has already delivered the data.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.MonthCheckInListBean;

import app.pay.presenter.RxPresenter;

public class MonthCheckInSubscriber extends RxPresenter.ToastSubscriber<MonthCheckInListBean> {

	final private MonthCheckInPresenter presenter;

	public MonthCheckInSubscriber(MonthCheckInPresenter presenter) {
		presenter.super();
		this.presenter = presenter;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		MonthCheckInPresenter.getView(presenter).onRankError(e);
		e.printStackTrace();
	}

	@Override
	public void onNext(MonthCheckInListBean bean) {
		MonthCheckInPresenter.getView(presenter).onRankLoaded(bean);
	}
}
