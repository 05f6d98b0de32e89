/*
 * Saves the server's city list to the local cache and then shows it, and reports failures to the
 * view through onErrorIgnored.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioCityBean;

import app.pay.presenter.RxPresenter;
import app.solnolio.data.SolnoLioCityDao;

import java.util.List;

public class CityRefreshSubscriber extends RxPresenter.ToastSubscriber<List<SolnoLioCityBean>> {

	final private CityListPresenter presenter;

	public CityRefreshSubscriber(CityListPresenter presenter) {
		presenter.super();
		this.presenter = presenter;
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		CityListPresenter.getView(presenter).onErrorIgnored(e);
		e.printStackTrace();
	}

	@Override
	public void onNext(List<SolnoLioCityBean> cityBeanList) {
		// Saving comes first, so a later loadCachedCities sees the refreshed list; this runs on
		// the main thread, where the result is observed.
		new SolnoLioCityDao().saveCities(cityBeanList);
		CityListPresenter.getView(presenter).onCitiesRefreshed(cityBeanList);
	}
}
