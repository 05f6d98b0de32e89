/*
 * Serves adverts from the local AdvertManager store and keeps that store in step with AdvertApi.
 * Home and feed lists are built lazily by drawing one random, not-yet-shown advert per fixed type,
 * through source classes that call back into fetchHomeAdverts and fetchFeedAdverts. The page query
 * drops forbidden adverts and hands the rest to advertView on the main thread. refreshAdverts and
 * syncAdverts save the fetched list before their observers see it.
 */
package advert.presenter;

import co.evterix.advert.bean.Advert;
import co.evterix.advert.bean.AdvertBean;

import advert.api.AdvertApi;
import advert.callback.AdvertCallback;
import advert.manager.AdvertLoader;
import advert.manager.AdvertManager;

import app.api.misc.ApiFactory;
import app.pay.presenter.RxPresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class AdvertPresenter extends RxPresenter implements AdvertContract {
    public AdvertApi advertApi;
    public AdvertManager advertDao;
    public AdvertLoader advertList;
    /**
     * Receives page results; only the callback constructor assigns it, so after the four-argument
     * constructor it stays null.
     */
    public AdvertCallback advertView;
    public EventBus eventBus;

    public AdvertPresenter(AdvertApi advertApi, AdvertManager advertDao, AdvertLoader advertList, EventBus eventBus) {
        this.advertApi = advertApi;
        this.advertDao = advertDao;
        this.advertList = advertList;
        this.eventBus = eventBus;
    }

    /**
     * Creates its own dependencies: an AdvertApi from ApiFactory, a new manager and loader, and
     * the default EventBus that AdvertSyncObserver posts to.
     */
    public AdvertPresenter(AdvertCallback advertCallback) {
        this.advertApi = ApiFactory.create(AdvertApi.class);
        this.advertDao = new AdvertManager();
        this.advertList = new AdvertLoader();
        this.advertView = advertCallback;
        this.eventBus = EventBus.getDefault();
    }

    /**
     * Marks the advert forbidden, then emits it and completes; loadAdvertPage later leaves out any
     * advert the store finds forbidden.
     */
    private void saveForbiddenAdvert(Advert advert, Emitter emitter) {
        this.advertDao.forbidAdvert(advert);
        emitter.onNext(advert);
        emitter.onCompleted();
    }

    /**
     * Takes one pick per type, 46 to 50, in that fixed order. A slot is null when its type has
     * nothing unshown, and the nulls are dropped before the list is emitted.
     */
    private void buildHomeAdverts(ObservableEmitter<List<Advert>> emitter) throws Exception {
        ArrayList adverts = new ArrayList();
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(46)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(47)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(48)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(49)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(50)));
        // filterNotNull keeps slot order: if types 47 and 49 have nothing unshown, the emitted
        // list holds the picks for 46, 48 and 50.
        emitter.onNext(CollectionsKt.filterNotNull(adverts));
        emitter.onComplete();
    }

    /**
     * Same scheme as the home list over the eleven types 34 to 44, in that order.
     */
    private void buildFeedAdverts(ObservableEmitter<List<Advert>> emitter) throws Exception {
        ArrayList adverts = new ArrayList();
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(34)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(35)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(36)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(37)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(38)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(39)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(40)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(41)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(42)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(43)));
        adverts.add(pickAdvert(this.advertDao.queryActiveAdsByType(44)));
        emitter.onNext(CollectionsKt.filterNotNull(adverts));
        emitter.onComplete();
    }

    /**
     * Gives each unshown advert an equal chance; null or empty input, or a list whose every ad_id
     * is already shown, yields null.
     */
    private Advert pickAdvert(List<Advert> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        List<Integer> shownAdIds = this.advertDao.getShownAdIds();
        ArrayList unshownAdverts = new ArrayList();
        for (Advert advert : list) {
            // With shown ids [5] and adverts with ids 5, 6 and 7, only 6 and 7 stay candidates.
            if (!shownAdIds.contains(advert.getAd_id())) {
                unshownAdverts.add(advert);
            }
        }
        if (unshownAdverts.size() <= 0) {
            return null;
        }
        Collections.shuffle(unshownAdverts);
        return (Advert) unshownAdverts.get(0);
    }

    /**
     * Maps six fields under AdvertBean's names: img_url to image_url, jump_url to advert_url,
     * sub_title to content, ad_type to type, and ad_id and ad_title as is.
     */
    private AdvertBean toAdvertBean(Advert advert) {
        AdvertBean advertBean = new AdvertBean();
        advertBean.setImage_url(advert.getImg_url());
        advertBean.setAdvert_url(advert.getJump_url());
        advertBean.setContent(advert.getSub_title());
        advertBean.setType(advert.getAd_type());
        advertBean.setAd_id(advert.getAd_id());
        advertBean.setAd_title(advert.getAd_title());
        return advertBean;
    }

    @Override // advert.presenter.AdvertContract
    public Observable<List<Advert>> loadHomeAdverts() {
        // Nothing runs until subscription; each subscriber then queries the store afresh on the io
        // scheduler and gets new random picks.
        return Observable.create(new HomeAdvertSource(this)).subscribeOn(Schedulers.io());
    }

    @Override // advert.presenter.AdvertContract
    public Observable<List<Advert>> loadFeedAdverts() {
        return Observable.create(new FeedAdvertSource(this)).subscribeOn(Schedulers.io());
    }

    @Override // advert.presenter.AdvertContract
    public void recordAdvertShown(Advert advert) {
        // Subscribes at once with no handlers, so the store write runs on the io scheduler and the
        // caller gets no signal when it ends.
        Observable.create(emitter -> saveForbiddenAdvert(advert, emitter), Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override // advert.presenter.AdvertContract
    public void refreshAdverts(int adType) {
        // adType plays no part: the whole list is fetched, saved on io threads, and then ignored
        // by AdvertRefreshObserver.
        this.advertApi.loadAdvertList().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<List<Advert>>() {
            public void accept(List<Advert> list) {
                AdvertPresenter.this.advertDao.saveAdverts(list);
            }
        }).subscribe(new AdvertRefreshObserver(this));
    }

    @Override // advert.presenter.AdvertContract
    public Observable<List<AdvertBean>> getAdvertBeans() {
        // Emits the recommended adverts, or an empty list when advertDao is null, mapped to
        // AdvertBeans; no scheduler is set, so it runs on the subscribing thread.
        return Observable.create(new ObservableOnSubscribe<List<Advert>>() {
            @Override // io.reactivex.ObservableOnSubscribe
            public void subscribe(ObservableEmitter<List<Advert>> emitter) {
                List<Advert> adverts = new ArrayList();
                AdvertManager advertManager = AdvertPresenter.this.advertDao;
                if (advertManager != null) {
                    adverts = advertManager.queryRecommendAds();
                }
                emitter.onNext(adverts);
                emitter.onComplete();
            }
        }).map(new Function<List<Advert>, List<AdvertBean>>() {
            public List<AdvertBean> apply(List<Advert> list) {
                ArrayList advertBeans = new ArrayList();
                for (Advert advert : list) {
                    advertBeans.add(AdvertPresenter.this.toAdvertBean(advert));
                }
                return advertBeans;
            }
        });
    }

    @Override // advert.presenter.AdvertContract
    public void loadAdvertPage(final int adType, final int limit) {
        // Queries adverts of adType with limit on io, drops forbidden ones, and delivers the rest
        // on the main thread.
        Observable.create(new Action1<Emitter<List<Advert>>>() {
            public void call(Emitter<List<Advert>> emitter) {
                List<Advert> adverts = AdvertPresenter.this.advertDao.queryAdsByTypeWithLimit(adType, limit);
                // Removing through the iterator avoids a ConcurrentModificationException from
                // changing the list while it is walked.
                Iterator<Advert> it = adverts.iterator();
                while (it.hasNext()) {
                    Advert advert = it.next();
                    if (AdvertPresenter.this.advertDao.findForbidAdvert(advert) != null) {
                        it.remove();
                    }
                }
                emitter.onNext(adverts);
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdvertPageObserver(this));
    }

    @Override // advert.presenter.AdvertContract
    public void syncAdverts() {
        // Sets no subscribeOn, unlike refreshAdverts, so fetch and save run where loadAdvertList
        // emits; saving and preDownload finish before AdvertSyncObserver's onNext runs on the main
        // thread.
        this.advertApi.loadAdvertList().doOnNext(new Consumer<List<Advert>>() {
            public void accept(List<Advert> list) {
                AdvertPresenter.this.advertDao.saveAdverts(list);
                AdvertPresenter.this.advertList.preDownload(list);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdvertSyncObserver(this));
    }

    /**
     * Called by HomeAdvertSource; lets the checked Exception of buildHomeAdverts escape unwrapped
     * through rethrow.
     */
    public void fetchHomeAdverts(ObservableEmitter emitter) {
        try {
            buildHomeAdverts(emitter);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void fetchFeedAdverts(ObservableEmitter emitter) {
        try {
            buildFeedAdverts(emitter);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call and the cast is erased at run time, so
        // the original throwable propagates as is.
        throw (T) thrown;
    }
}
