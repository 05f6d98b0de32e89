/*
 * Sends one GET per loadRaceEvents call and publishes the answer to globalEvents. Observers see
 * only non-empty answers, so a list already published stays in place when a later answer is empty
 * or null.
 */
package co.evterix.talk.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.misc.ApiFactory;
import co.evterix.app.api.PriradexHost;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.talk.bean.GlobalEventEntity;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The races an article names (its race_ids, joined by commas), in globalEvents.
 */
public class ArticleRelationViewModel extends RxViewModel {
    /** No file names this path: made up beside the trip host's race/reasonIdGetRace, to check. */
    @PriradexHost(PriradexHost.Host.trip)
    public interface RaceApi {
        @GET("race/getRacesByIds")
        Observable<List<GlobalEventEntity>> getRacesByIds(@Query("raceIds") String raceIds);
    }

    public final MutableLiveData<List<GlobalEventEntity>> globalEvents = new MutableLiveData<>();

    public void loadRaceEvents(String raceIds) {
        // A fresh API instance is made on every call; results are moved to the main thread before
        // onNext, which setValue needs because LiveData allows it only there.
        ApiFactory.create(RaceApi.class).getRacesByIds(raceIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<GlobalEventEntity>>() {
                    @Override
                    public void onNext(List<GlobalEventEntity> races) {
                        if (races != null && !races.isEmpty()) {
                            globalEvents.setValue(races);
                        }
                    }
                });
    }
}
