/*
 * Finishes a city domain refresh: it replaces the city's stored domains with the fetched list,
 * sorts that list by distance from the last known location, and hands it to the view together with
 * the city code.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import app.pay.presenter.RxPresenter;
import app.solnolio.data.SolnoLioDetailDao;

import java.util.List;

public class DomainListSubscriber extends RxPresenter.ToastSubscriber<List<SolnoLioDetailBean>> {

	final private SolnoLioListPresenter presenter;
	final private String cityCode;

	public DomainListSubscriber(SolnoLioListPresenter presenter, String cityCode) {
		presenter.super();
		this.presenter = presenter;
		this.cityCode = cityCode;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		SolnoLioListPresenter.getView(presenter).onLoadFailed(e);
		e.printStackTrace();
	}

	@Override
	public void onNext(List<SolnoLioDetailBean> beans) {
		// The list is stored in the order it arrived, before applyDistanceSort reorders the same
		// list object in place for display.
		new SolnoLioDetailDao().replaceDomains(beans, cityCode);
		SolnoLioListPresenter.applyDistanceSort(presenter, beans);
		SolnoLioListPresenter.getView(presenter).onDomainsRefreshed(cityCode, beans);
	}
}
