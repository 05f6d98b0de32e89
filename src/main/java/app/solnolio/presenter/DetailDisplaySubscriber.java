/*
 * Shows a domain detail fetched by run as the selected domain in SolnoLioDetailPresenter's view;
 * errors only reach the ToastSubscriber base handler, and completion is ignored.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import app.pay.presenter.RxPresenter;

public class DetailDisplaySubscriber extends RxPresenter.ToastSubscriber<SolnoLioDetailBean> {

	final private SolnoLioDetailPresenter presenter;

	public DetailDisplaySubscriber(SolnoLioDetailPresenter presenter) {
		presenter.super();
		this.presenter = presenter;
	}

	@Override
	public void onNext(SolnoLioDetailBean bean) {
		SolnoLioDetailPresenter.getView(presenter).onDomainSelected(bean);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
	}

	@Override
	public void onCompleted() {

	}
}
