/*
 * Four independent loads, each posting to its own live data on the main thread. Week distances and
 * quick entries are read synchronously from local stores. The task list combines local marathons
 * with a server request for signed-in users. Weather is shown from its cache by showCachedWeather,
 * and refreshWeather fetches it from the server and updates that cache.
 */
package co.evterix.middleware.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.grouter.GComponentCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.api.misc.ApiFactory;
import app.cache.prefs.FindingModuleCache;
import app.core.LoginUserHolder;
import app.main.weather.api.WeatherApi;
import app.main.weather.cache.WeatherCache;
import app.rx.SimpleSubscriber;
import base.core.app.olmarathon.local.cache.ClassCache;
import bet.api.BetClassApi;
import co.evterix.app.bean.FindingModule;
import co.evterix.app.bean.LocationBean;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.domain.RunRecord;
import co.evterix.bet.bean.UserJoinClassBean;
import co.evterix.middleware.bean.home.FindingModuleConfig;
import co.evterix.weather.bean.Weather;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home tab's data: this week's kilometres from the runs kept on the phone, the tasks under way
 * (the bet classes joined now and the online marathons joined whose race window is open), the
 * discover modules that fill the quick entries, and the weather.
 */
public class HomeMainViewModel extends ViewModel {
    public final MutableLiveData<float[]> weekDistances = new MutableLiveData<>();
    /**
     * A raw list mixing UserJoinClassBean and OLMarathonV2 items, so observers must check each
     * item's type.
     */
    public final MutableLiveData<List> homeItems = new MutableLiveData<>();
    public final MutableLiveData<List<FindingModule>> findingModules = new MutableLiveData<>();
    public final MutableLiveData<Weather> weatherData = new MutableLiveData<>();

    /** Today's 0:00, in seconds. */
    public int todayStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Seconds since the epoch for midnight in the default time zone, narrowed to int.
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    public long totalMeters() {
        return HomeMeViewModel.totalMeters();
    }

    /** Kilometres a day, Monday to Sunday of this week. */
    public void loadWeekRecords() {
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; adding 5 modulo 7 turns it into days since
        // Monday. Example: Monday 2 gives 0, Saturday 7 gives 12 % 7 = 5, Sunday 1 gives 6.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Example: on a Wednesday weekday is 2, so monday is today's midnight minus 172800
        // seconds.
        long monday = todayStartSeconds() - weekday * 86400L;
        float[] kilometers = new float[7];
        long now = System.currentTimeMillis() / 1000;
        List<RunRecord> records = GComponentCenter.RecordDataServiceImpl().getBetween(now - monday, now);
        for (RunRecord record : records) {
            // Java division truncates toward zero, so a run an hour before Monday gives -3600 /
            // 86400 = 0; the lasttime check below keeps it out of Monday, and day < 7 drops
            // anything after Sunday.
            long day = (record.getLasttime() - monday) / 86400L;
            if (record.getLasttime() >= monday && day < 7) {
                // Each run's metres are added to its day as kilometres.
                kilometers[(int) day] += record.getMeter() / 1000f;
            }
        }
        weekDistances.setValue(kilometers);
    }

    public void loadHomeData(boolean isRefresh) {
        long now = System.currentTimeMillis() / 1000;
        List<Object> marathons = new ArrayList<>();
        // Marathons whose window contains now, kept only when isApply is 1; this locally built
        // list is the result for guests and on failure.
        for (OLMarathonV2 marathon : new ClassCache().queryMarathons(now, now)) {
            if (marathon.isApply == 1) {
                marathons.add(marathon);
            }
        }
        // Guests get only the marathons and no server request is made.
        if (LoginUserHolder.isGuest()) {
            homeItems.setValue(marathons);
            return;
        }
        ApiFactory.create(BetClassApi.class).observeCurrentJoinedClasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UserJoinClassBean>>() {
                    @Override
                    public void onNext(List<UserJoinClassBean> classes) {
                        // Bet classes come first, then the marathons.
                        List<Object> items = new ArrayList<>(classes);
                        items.addAll(marathons);
                        homeItems.setValue(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still shows the marathons.
                        homeItems.setValue(marathons);
                    }
                });
    }

    public void loadFindingModules() {
        // Read from the cache that HomeDiscoverViewModel fills, or from the bundled asset; a null
        // config is posted as null.
        FindingModuleConfig config = new FindingModuleCache().getConfigOrLoadAsset();
        if (config == null) {
            findingModules.setValue(null);
            return;
        }
        // Big modules come before small ones.
        List<FindingModule> modules = new ArrayList<>(config.getBigList());
        modules.addAll(config.getSmallList());
        findingModules.setValue(modules);
    }

    public void showCachedWeather() {
        weatherData.setValue(new WeatherCache().getWeather());
    }

    /** Weather is fetched for places in China and for signed-in users only. */
    public void refreshWeather(LocationBean location) {
        // When skipped, weatherData keeps whatever showCachedWeather or an earlier refresh set.
        if (location == null || !location.isInChina() || LoginUserHolder.isGuest()) {
            return;
        }
        // The result is cached with the province and city on the io thread before it is posted; a
        // failure leaves weatherData unchanged.
        new WeatherApi().fetchWeather(location.getAddressFirst(), location.getAddressSecond(),
                        location.getLatitude(), location.getLongitude())
                .doOnNext(weather -> new WeatherCache().saveWeather(weather, location.getProvince(), location.getCity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Weather>() {
                    @Override
                    public void onNext(Weather weather) {
                        weatherData.setValue(weather);
                    }
                });
    }
}
