/*
 * Drives the home run screen. Weather is fetched, saved to WeatherCache and handed on the main
 * thread to WeatherSubscriber, which passes it to the view. The animation meter is stored per user
 * in PreferenceStore under "HomeAnimMeter" plus the uid, and it is refreshed from the user service
 * when missing or zero. Shoe visibility follows the shoe service, either through the
 * observeShoeCount stream or the older bindShoeCallback listener; both hide the shoe when the
 * count is zero.
 */
package app.home.presenter;

import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.UserExtraV2;
import co.evterix.weather.bean.Weather;

import app.core.LoginUserHolder;
import app.middleware.provider.ProviderRegistry;
import app.middleware.provider.ShoeService;
import app.middleware.provider.UserService2;
import app.pay.presenter.RxPresenter;
import app.util2.PreferenceStore;
import app.home.view.HomeRunView;
import app.main.weather.api.WeatherApi;
import app.main.weather.cache.WeatherCache;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import rx.schedulers.Schedulers;

public class HomeRunPresenterImpl extends RxPresenter implements HomeRunPresenter {
    private WeatherCache weatherModel;
    private HomeRunView view;
    private ShoeService homeRepository;
    private UserService2 userRepository;
    public HomeRunPresenterImpl(HomeRunView view) {
        this.view = view;
        weatherModel = new WeatherCache();
        homeRepository = ProviderRegistry.getShoe();
        userRepository = ProviderRegistry.getUser();
    }

    /**
     * Static accessor that lets WeatherSubscriber read the private view field.
     */
    public static HomeRunView getView(HomeRunPresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public Weather getWeather() {
        if (weatherModel == null) {
            weatherModel = new WeatherCache();
        }
        return weatherModel.getWeather();
    }

    @Override
    public void loadWeather(final LocationBean location) {
        // No fetch for locations outside China or for guest users, so the view keeps whatever
        // weather it already shows.
        if (!location.isInChina()) {
            return;
        }

        if (LoginUserHolder.isGuest()) {
            return;
        }

        new WeatherApi()
                .fetchWeather(
                        location.getAddressFirst(),
                        location.getAddressSecond(),
                        location.getLatitude(),
                        location.getLongitude())
                .doOnNext(new Consumer<Weather>() {
                    @Override
                    public void accept(Weather weather) {
                        // Saved before the result moves to the main thread, keyed by the
                        // location's province and city.
                        weatherModel.saveWeather(weather, location.getProvince(), location.getCity());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeatherSubscriber(this));
    }

    @Override
    public long getAnimMeter() {
        // Stays 0 when no value is stored or reading it throws. In that case updateAnimMeter
        // stores a fresh value, but this call still returns 0, so the new value appears only on
        // the next call. Example: uid 42 with no key yet returns 0 and stores that user's
        // allmeter.
        long animMeter = 0;

        if (PreferenceStore.getInstance().contains("HomeAnimMeter" + LoginUserHolder.getInstance().getUid())) {
            try {
                animMeter = PreferenceStore.getInstance().getLong("HomeAnimMeter" + LoginUserHolder.getInstance().getUid(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (animMeter == 0) {
            updateAnimMeter();
        }
        return animMeter;
    }

    @Override
    public void updateAnimMeter() {
        // Synchronous lookup of the user's extra data; its allmeter is stored under the same
        // per-uid key that getAnimMeter reads.
        UserExtraV2 userExtraV2 = userRepository.getUserExtra(LoginUserHolder.getInstance().getUid());
        PreferenceStore.getInstance().put("HomeAnimMeter" + LoginUserHolder.getInstance().getUid(), userExtraV2.getAllmeter());
    }

    @Override
    public void refresh() {
        homeRepository.refreshShoes();
    }

    @Override
    public void observeShoeCount() {
        // The count is delivered on the main thread because the callback updates the view.
        homeRepository.observeShoeSize()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shoeCount -> onShoeCountChanged(shoeCount));
    }

    private void onShoeCountChanged(Integer shoeCount) {
        if (view != null) {
            // A count of at least 1 shows the shoe entry, and 0 hides it.
            view.setShoeVisible(shoeCount > 0);
        }
    }

    @Override
    public void bindShoeCallback() {
        // Listener form of observeShoeCount, set directly on the shoe service and using the same
        // visibility rule.
        homeRepository.setShoeListener(new ShoeService.ShoeSizeListener() {
            @Override
            public void onShoeSizeChanged(int pubShoesSize) {
                if (view != null) {
                    view.setShoeVisible(pubShoesSize > 0);
                }
            }
        });
    }
}
