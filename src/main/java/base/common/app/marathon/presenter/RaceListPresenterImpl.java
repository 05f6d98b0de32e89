/*
 * loadMonths builds the month list synchronously from the device calendar. The two race loaders
 * subscribe to the service's observables and pass results back on the Android main thread. Every
 * request asks for page 1 with the limit. The caller's idx is echoed in each callback so the
 * answer can be matched to its page.
 */
package base.common.app.marathon.presenter;

import app.api.misc.ApiFactory;
import app.network.service.TripRaceService;
import base.common.app.ui.race.MonthEventListener;
import co.evterix.app.bean.YearMonthEntity;
import co.evterix.talk.bean.GlobalEventEntity;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar's months run from six months before the current one (the page it opens on) to a
 * year after it; a month's races come from race/listRaceHome (one page of up to 100), filtered ones
 * from race/searchByCondition. Answers go to the listener with the page's index.
 */
public class RaceListPresenterImpl implements RaceListPresenter {
    static final int MONTHS_BEFORE = 6;
    static final int MONTHS_AFTER = 12;
    private static final int LIMIT = 100;
    private final MonthEventListener listener;
    private final TripRaceService api = ApiFactory.create(TripRaceService.class);

    public RaceListPresenterImpl(MonthEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadMonths() {
        Calendar calendar = Calendar.getInstance();
        // Every later add then lands on the first of a month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -MONTHS_BEFORE);
        List<YearMonthEntity> months = new ArrayList<>();
        // The bound is inclusive, giving 6 + 12 + 1 = 19 months, with the current month at index
        // 6.
        for (int i = 0; i <= MONTHS_BEFORE + MONTHS_AFTER; i++) {
            YearMonthEntity month = new YearMonthEntity();
            month.setYear(calendar.get(Calendar.YEAR));
            // Calendar months are zero-based, so 1 is added to give 1 to 12.
            month.setMonth(calendar.get(Calendar.MONTH) + 1);
            months.add(month);
            calendar.add(Calendar.MONTH, 1);
        }
        listener.onMonthsLoaded(months);
    }

    @Override
    public void loadRacesByMonth(int idx, int year, int month) {
        deliver(idx, api.listRacesByMonth(year, month, 1, LIMIT));
    }

    @Override
    public void loadRacesWithFilter(int idx, long start, long end, String noCondition, String place, String status, String project) {
        deliver(idx, api.searchRaces(start, end, 1, LIMIT, noCondition, place, status, project));
    }

    private void deliver(int idx, Observable<List<GlobalEventEntity>> request) {
        // observeOn only moves the callbacks to the main thread. The thread the request runs on is
        // set by the service's observable.
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<GlobalEventEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage can be null for exceptions that carry no message.
                listener.onEventsFailed(idx, e.getMessage());
            }

            @Override
            public void onNext(List<GlobalEventEntity> races) {
                // Each emitted list is passed on unchanged with the same idx; an empty list also
                // arrives here.
                listener.onEventsLoaded(idx, races);
            }
        });
    }
}
