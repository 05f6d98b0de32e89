package co.evterix.app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.misc.ApiFactory;
import app.network.service.TripRaceService;
import co.evterix.middleware.bean.RaceCanadarBean;
import co.evterix.talk.bean.GlobalEventEntity;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The race calendar bar (this month's race count and the last race, race/monthRaceCount) and the
 * races open for sign-up a page at a time (race/findSignUpRace). A failed sign-up page posts an
 * empty page, so the list stops waiting; a failed calendar leaves the bar as it was.
 */
public class RaceSignUpViewModel extends ViewModel {
    public final MutableLiveData<RaceCanadarBean> raceCalendarLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<GlobalEventEntity>> signUpEventsLiveData = new MutableLiveData<>();
    private final TripRaceService api = ApiFactory.create(TripRaceService.class);
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void loadRaceCalendar() {
        post(api.getMonthRaceCount(), raceCalendarLiveData, null);
    }

    public void loadSignUpEvents(int page, int limit) {
        post(api.getSignUpRaces(page, limit), signUpEventsLiveData, new ArrayList<>());
    }

    private <T> void post(Observable<T> request, MutableLiveData<T> liveData, T onFailure) {
        subscriptions.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (onFailure != null) {
                    liveData.setValue(onFailure);
                }
            }

            @Override
            public void onNext(T value) {
                liveData.setValue(value);
            }
        }));
    }

    @Override
    protected void onCleared() {
        subscriptions.clear();
    }
}
