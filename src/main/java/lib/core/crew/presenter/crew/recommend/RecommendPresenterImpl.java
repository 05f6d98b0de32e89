/*
 * Posts a place (province, city, city code and coordinates) to the crew event API and puts the
 * recommended events in the view on the main thread. On failure the error's message is shown as a
 * toast through the separate messenger, not through the view.
 */
package lib.core.crew.presenter.crew.recommend;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;
import co.evterix.crew.bean.crew.CityCrewEvent;
import crew.api.CrewEventListApi;
import lib.core.crew.ui.view.crew.CrewListView;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Loads the crew events recommended for a place (crew-app-event-recommend-list) into the view's
 * city events; a failure is told through the messenger.
 */
public class RecommendPresenterImpl implements RecommendPresenter {
    private final CrewListView view;
    private final ProgressToastView messenger;
    private final CrewEventListApi api = ApiFactory.create(CrewEventListApi.class);

    public RecommendPresenterImpl(CrewListView view, ProgressToastView messenger) {
        this.view = view;
        this.messenger = messenger;
    }

    @Override
    public void loadRecommendCrews(String province, String city, String cityCode, double latitude, double longitude) {
        // Each call sends a new request with nothing cached, so after two calls the view ends with
        // whichever answer arrived last.
        api.postRecommendEvents(province, city, cityCode, latitude, longitude).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CityCrewEvent>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message can be null for a throwable created without one.
                        messenger.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(List<CityCrewEvent> events) {
                        view.showCityEvents(events);
                    }
                });
    }
}
