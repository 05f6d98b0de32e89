/*
 * Subscriber for AdvertPresenter.refreshAdverts; onNext does nothing because the preceding
 * doOnNext has already saved the fetched list.
 */
package advert.presenter;

import co.evterix.advert.bean.Advert;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class AdvertRefreshObserver extends RxPresenter.ToastSubscriber<List<Advert>> {
    public final AdvertPresenter advertPresenter;

    public AdvertRefreshObserver(AdvertPresenter advertPresenter) {
        advertPresenter.super();
        this.advertPresenter = advertPresenter;
    }

    @Override
    public void onNext(List<Advert> list) {
    }
}
