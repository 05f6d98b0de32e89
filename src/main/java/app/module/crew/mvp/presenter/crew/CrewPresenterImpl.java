/*
 * Fetches a page of crews for a province and city and passes it to the view with the user's crew
 * state from CrewStateCache. Both kinds of page go through load, which observes on the main
 * thread. load stores a page only when offset is 0, so CrewListCache holds the first page of each
 * list.
 */
package app.module.crew.mvp.presenter.crew;

import app.api.misc.ApiFactory;
import app.module.crew.ui.view.crew.CrewView;
import co.evterix.crew.domain.CrewV2;
import crew.api.CrewApi;
import crew.cache.CrewListCache;
import crew.cache.CrewStateCache;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * The crews of a place, a page at a time: nearby (crew-discover) or recommended
 * (crewDiscoverRecommend); a first page is kept in CrewListCache. A failure goes to showError.
 */
public class CrewPresenterImpl implements CrewPresenter {
    private final CrewView view;
    /**
     * One API client per presenter, shared by both kinds of fetch.
     */
    private final CrewApi api = ApiFactory.create(CrewApi.class);

    public CrewPresenterImpl(CrewView view) {
        this.view = view;
    }

    private void load(Observable<List<CrewV2>> page, boolean nearby, int offset) {
        page.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CrewV2>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to the view whatever the offset, and the cache is left untouched.
                view.showError(e);
            }

            @Override
            public void onNext(List<CrewV2> crews) {
                // The state is read again for each page, so a page shows the state cached at the
                // time it arrives.
                int userStatus = new CrewStateCache().getCurrentState().ret;
                if (nearby) {
                    if (offset == 0) new CrewListCache().saveNearbyList(crews);
                    view.showNearbyCrews(crews, offset, userStatus);
                } else {
                    if (offset == 0) new CrewListCache().saveRecommendList(crews);
                    view.showRecommendCrews(crews, offset, userStatus);
                }
            }
        });
    }

    @Override
    public void fetchNearbyCrews(String province, String city, int offset, int limit) {
        load(api.discoverCrews(province, city, offset, limit), true, offset);
    }

    @Override
    public void fetchRecommendCrews(String province, String city, int offset, int limit) {
        load(api.recommendCrews(province, city, offset, limit), false, offset);
    }
}
