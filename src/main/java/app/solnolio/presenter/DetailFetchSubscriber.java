/*
 * Takes a freshly fetched domain detail, writes its adverts and occupier into their JSON string
 * fields, stores it locally, and then passes it to the detail view; failures go to the base
 * handler and to onFetchFailed.
 */
package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import com.alibaba.fastjson.JSON;

import app.pay.presenter.RxPresenter;
import app.solnolio.data.SolnoLioDetailDao;

public class DetailFetchSubscriber extends RxPresenter.ToastSubscriber<SolnoLioDetailBean> {

	final private SolnoLioDetailPresenter presenter;

	public DetailFetchSubscriber(SolnoLioDetailPresenter presenter) {
		presenter.super();
		this.presenter = presenter;
	}

	@Override
	public void onNext(SolnoLioDetailBean bean) {
		// A null detail skips the save but is still passed to onDetailLoaded.
		if (bean != null) {
			bean.setAdvertsJson(JSON.toJSONString(bean.getAdverts()));
			bean.setOccupierString(JSON.toJSONString(bean.getOccupier()));
			new SolnoLioDetailDao().saveDomain(bean);
		}
		SolnoLioDetailPresenter.getView(presenter).onDetailLoaded(bean);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		e.printStackTrace();
		SolnoLioDetailPresenter.getView(presenter).onFetchFailed(e);
	}

	@Override
	public void onCompleted() {

	}
}
