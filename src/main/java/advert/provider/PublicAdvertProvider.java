/*
 * Exposes the stored adverts to other modules as PublicAdvert objects under the provider key
 * "advert". Each query reads AdvertManager and converts by a Gson round trip, writing JSON and
 * parsing it into PublicAdvert, so only fields whose JSON names match carry over. The observable
 * lists reuse AdvertPresenter's random per-type picks. The manager is replaced at init and on
 * every UserIdHolder event, which reach the class because it registers on the default EventBus.
 */
package advert.provider;

import co.evterix.advert.bean.Advert;
import co.evterix.app.bean.PublicAdvert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import advert.manager.AdvertManager;
import advert.presenter.AdvertPresenter;

import app.core.base.middleware.BaseProvider;
import app.middleware.provider.AdvertService;
import app.misc.UserIdHolder;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class PublicAdvertProvider extends BaseProvider implements AdvertService {
    /**
     * Assigned by resetDao, which the registry's first lookup runs (init).
     */
    public AdvertManager advertDao;
    public Gson gson = new Gson();

    /**
     * Converts the whole list in one Gson round trip; the TypeToken makes Gson build PublicAdvert
     * elements instead of maps. An empty list skips Gson and yields a new ArrayList; the list must
     * not be null, as size is read first.
     */
    private List<PublicAdvert> toPublicAdverts(List<Advert> list) {
        if (list.size() > 0) {
            return (List) this.gson.fromJson(this.gson.toJson(list), new TypeToken<List<PublicAdvert>>() {
            }.getType());
        }
        return new ArrayList();
    }

    /**
     * Converts one element at a time, keeping order, so the result follows the home type order 46
     * to 50; mapFeedAdverts does the same for the feed.
     */
    private List<PublicAdvert> mapHomeAdverts(List<Advert> list) {
        ArrayList publicAdverts = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            publicAdverts.add(toPublicAdvert(list.get(i)));
        }
        return publicAdverts;
    }

    private List<PublicAdvert> mapFeedAdverts(List<Advert> list) {
        ArrayList publicAdverts = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            publicAdverts.add(toPublicAdvert(list.get(i)));
        }
        return publicAdverts;
    }

    /**
     * Gson writes a null advert as null and reads that back as null, so findAdvert can return
     * null.
     */
    public PublicAdvert toPublicAdvert(Advert advert) {
        return gson.fromJson(gson.toJson(advert), PublicAdvert.class);
    }

    @Override // app.middleware.provider.AdvertService
    public String getProviderKey() {
        return "advert";
    }

    @Override
    public void init() {
        resetDao();
    }

    @Override
    public boolean onRegister() {
        // Registering on the default bus is what routes UserIdHolder events to onLoginEvent.
        EventBus.getDefault().register(this);
        return super.onRegister();
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getAdvertsByPosition(int adType) {
        return toPublicAdverts(this.advertDao.queryActiveAdsByType(adType));
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getAllAdverts() {
        return toPublicAdverts(this.advertDao.queryType51Ads());
    }

    @Override // app.middleware.provider.AdvertService
    public Observable<List<PublicAdvert>> observeAdverts() {
        // A throwaway presenter with a null callback suffices, since loadHomeAdverts touches only
        // its store; the picks are made on io and delivered mapped on the main thread.
        return new AdvertPresenter(null).loadHomeAdverts().map(list -> mapHomeAdverts(list)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override // app.middleware.provider.AdvertService
    public PublicAdvert findAdvert(int adType) {
        // Type 1 takes a random stored advert of that type, any other type the first one found.
        return toPublicAdvert(adType != 1 ? this.advertDao.firstAdByType(adType) : this.advertDao.randomAdByType(adType));
    }

    @Override // app.middleware.provider.AdvertService
    public Observable<List<PublicAdvert>> observeHomeAdverts() {
        // Returns the feed picks, types 34 to 44, from loadFeedAdverts; the home picks come from
        // observeAdverts.
        return new AdvertPresenter(null).loadFeedAdverts().map(list -> mapFeedAdverts(list)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override // app.middleware.provider.AdvertService
    public PublicAdvert getFirstAdvert() {
        Advert type2Ad = this.advertDao.getType2Ad();
        if (type2Ad != null) {
            return toPublicAdvert(type2Ad);
        }
        return null;
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getCachedAdverts() {
        return toPublicAdverts(this.advertDao.queryType21Ads());
    }

    @Override // app.middleware.provider.AdvertService
    public PublicAdvert getSplashAdvert() {
        Advert type10Ad = this.advertDao.getType10Ad();
        if (type10Ad != null) {
            return toPublicAdvert(type10Ad);
        }
        return null;
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getFloatAdverts() {
        return toPublicAdverts(this.advertDao.queryType14Ads());
    }

    @Override // app.middleware.provider.AdvertService
    public void markAdvertShown(int advertId) {
        // Records the id with saveShownAdId; pickAdvert skips any advert whose id appears in
        // getShownAdIds.
        this.advertDao.saveShownAdId(advertId);
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getBannerAdverts() {
        return toPublicAdverts(this.advertDao.queryType33Ads());
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getPopupAdverts() {
        return toPublicAdverts(this.advertDao.queryType30Ads());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLoginEvent(UserIdHolder userIdHolder) {
        resetDao();
    }

    @Override // app.middleware.provider.AdvertService
    public void resetDao() {
        this.advertDao = new AdvertManager();
    }

    @Override // app.middleware.provider.AdvertService
    public List<PublicAdvert> getFeedAdverts() {
        return toPublicAdverts(this.advertDao.queryType28Ads());
    }
}
