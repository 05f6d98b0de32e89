package co.evterix.middleware.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import app.cache.prefs.MatchLivePrefs;
import app.core.LoginUserHolder;
import app.network.service.LiveService;
import app.rx.SimpleSubscriber;
import app.util2.TimeFormatter;

import co.evterix.middleware.bean.MatchLive;
import co.evterix.middleware.bean.PersonInfo;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The live race for the runner. The race list posts the race that has an item open for a start now
 * (or null), with the runner's entry in it as liveInfo; the recommendation posts the recommended
 * race. A failed load posts null.
 */
public class MatchLiveViewModel extends ViewModel {
    private final LiveService liveService = ApiFactory.create(LiveService.class);
    public final MutableLiveData<MatchLive> matchLiveData = new MutableLiveData<>();
    private PersonInfo liveInfo;

    public PersonInfo getLiveInfo() {
        return liveInfo;
    }

    public void loadMatchLive() {
        subscribe(liveService.recommend());
    }

    /**
     * Called once the runner has been located. The races and their items are kept for the start
     * screen's checks.
     */
    public void loadMatchLive(Context context, double longitude, double latitude) {
        subscribe(liveService.racesAndItems()
                .map(this::openRace)
                .flatMap(match -> match == null || LoginUserHolder.isGuest() ? Observable.just(match)
                        : liveService.runner(match.getRaceId(), LoginUserHolder.getInstance().getUid())
                        .doOnNext(info -> liveInfo = info)
                        .map(info -> match)));
    }

    private MatchLive openRace(List<MatchLive> matchLives) {
        new MatchLivePrefs().saveMatchLives(matchLives);
        for (MatchLive match : matchLives) {
            for (MatchLive.RaceItemsBean item : match.getRaceItems()) {
                if (TimeFormatter.isNowInRange(item.getStartValidTime(), item.getStartInvalidTime())) {
                    return match;
                }
            }
        }
        return null;
    }

    private void subscribe(Observable<MatchLive> load) {
        load.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MatchLive>() {
                    @Override
                    public void onNext(MatchLive match) {
                        matchLiveData.setValue(match);
                    }

                    @Override
                    public void onError(Throwable e) {
                        matchLiveData.setValue(null);
                    }
                });
    }
}
