/*
 * Passes the cities read from the local cache to the city list view; errors are left to the
 * ToastSubscriber base class.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioCityBean;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class CityLoadSubscriber extends RxPresenter.ToastSubscriber<List<SolnoLioCityBean>> {

	final private CityListPresenter presenter;

	public CityLoadSubscriber(CityListPresenter presenter) {
		presenter.super();
		this.presenter = presenter;
	}

	@Override
	public void onNext(List<SolnoLioCityBean> cityBeanList) {
		CityListPresenter.getView(presenter).onCitiesLoaded(cityBeanList);
	}
}
