/*
 * Reads the active wallet banner adverts from the local AdvertManager on an IO thread, turns each
 * into a WalletAdvert and hands the list to the view on the main thread.
 */
package app.core.wallet.presenter.advert;

import co.evterix.advert.bean.Advert;
import co.evterix.app.bean.PublicAdvert;
import co.evterix.wallet.bean.WalletAdvert;

import advert.manager.AdvertManager;
import wallet.view.WalletAdvertView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the wallet's adverts (type WALLET_BANNER, published now) from the advert store that
 * AdvertPresenter fills from advert-list, and shows them as the wallet's recommendation grid.
 */
public class WalletAdvertPresenter implements AdvertRepository {
    public WalletAdvertView view;
    public AdvertManager advertManager;

    public WalletAdvertPresenter(WalletAdvertView view) {
        // Uses a new AdvertManager; the two-argument constructor lets a given one be used instead.
        this(view, new AdvertManager());
    }

    public WalletAdvertPresenter(WalletAdvertView view, AdvertManager advertManager) {
        this.view = view;
        this.advertManager = advertManager;
    }

    @Override
    public void getAdvert() {
        // A failed query is only printed, and the view gets no call then.
        Observable.fromCallable(() -> toWalletAdverts(advertManager.queryActiveAdsByType(PublicAdvert.TYPE.WALLET_BANNER)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showAdverts, Throwable::printStackTrace);
    }

    private static List<WalletAdvert> toWalletAdverts(List<Advert> adverts) {
        // Keeps the query's order and copies only the title, image and link; an empty query gives
        // an empty list, which is still shown to the view.
        List<WalletAdvert> list = new ArrayList<>();
        for (Advert advert : adverts) {
            WalletAdvert walletAdvert = new WalletAdvert();
            walletAdvert.title = advert.getAd_title();
            walletAdvert.coverImgUrl = advert.getImg_url();
            walletAdvert.jumpUrl = advert.getJump_url();
            list.add(walletAdvert);
        }
        return list;
    }
}
