/*
 * Receives the filtered list from AdvertPresenter.loadAdvertPage and passes it unchanged to the
 * presenter's advertView.
 */
package advert.presenter;

import co.evterix.advert.bean.Advert;

import app.pay.presenter.RxPresenter;

import java.util.List;

public class AdvertPageObserver extends RxPresenter.ToastSubscriber<List<Advert>> {
    public final AdvertPresenter advertPresenter;

    public AdvertPageObserver(AdvertPresenter advertPresenter) {
        // ToastSubscriber is an inner class, so it needs an enclosing RxPresenter instance, which
        // the presenter supplies here.
        advertPresenter.super();
        this.advertPresenter = advertPresenter;
    }

    @Override
    public void onNext(List<Advert> list) {
        this.advertPresenter.advertView.onAdvertsLoaded(list);
    }
}
