/*
 * Ends syncAdverts: after the fetched list is saved and pre-downloaded, onNext posts an AdvertStub
 * on the presenter's EventBus and the string "true" on the advert_ready LiveEventBus channel.
 */
package advert.presenter;

import co.evterix.advert.bean.Advert;

import advert.config.AdvertStub;

import app.pay.presenter.RxPresenter;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class AdvertSyncObserver extends RxPresenter.ToastSubscriber<List<Advert>> {
    public final AdvertPresenter advertPresenter;

    public AdvertSyncObserver(AdvertPresenter advertPresenter) {
        advertPresenter.super();
        this.advertPresenter = advertPresenter;
    }

    @Override
    public void onNext(List<Advert> list) {
        this.advertPresenter.eventBus.post(new AdvertStub());
        LiveEventBus.get("advert_ready", String.class).post("true");
    }
}
