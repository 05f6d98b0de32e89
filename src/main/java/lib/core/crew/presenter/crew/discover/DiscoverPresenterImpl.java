/*
 * Serves the crew discover page from the crew API and local caches, passing results to one object
 * that acts as both list view and page view. loadCityCrews remembers the province, city and page
 * size so reload can ask for the same city's first page again; before any loadCityCrews, reload
 * asks with empty province and city and a size of 8. A first page (offset 0) from either path is
 * saved as the nearby list.
 */
package lib.core.crew.presenter.crew.discover;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.bean.crew.MyCrew;
import co.evterix.crew.data.local.cache.source.CrewRepository;
import co.evterix.crew.domain.CrewCreateBean;
import co.evterix.crew.domain.CrewV2;
import com.google.gson.Gson;
import crew.api.CrewApi;
import crew.cache.CrewListCache;
import crew.cache.CrewStateCache;
import lib.core.crew.ui.view.crew.CrewListView;
import lib.core.crew.ui.view.crew.CrewPageView;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * refresh shows the recommended crews kept on the phone; loadCityCrews asks crew-discover for a
 * page of a city's crews (a first page is kept as the nearby list) and adds it; reload asks the
 * last city's first page again and puts it in place of the list; loadMyCrewInfo shows the crew of
 * the user's crew state.
 */
public class DiscoverPresenterImpl implements DiscoverPresenter {
    /**
     * view and pageView hold the same object under its two interfaces.
     */
    private final CrewListView view;
    private final CrewPageView pageView;
    private final CrewApi api = ApiFactory.create(CrewApi.class);
    /**
     * Last values passed to loadCityCrews, reused by reload.
     */
    private String province = "";
    private String city = "";
    private int limit = 8;

    /**
     * The intersection bound makes the caller pass one object implementing both view interfaces.
     */
    public <V extends CrewListView & CrewPageView> DiscoverPresenterImpl(V view) {
        this.view = view;
        this.pageView = view;
    }

    @Override
    public void refresh() {
        view.showKolRecomCrews(new CrewListCache().getKolRecomList());
    }

    @Override
    public void reload() {
        fetch(province, city, 0, limit, true);
    }

    @Override
    public void loadCityCrews(String province, String city, int offset, int limit) {
        this.province = province;
        this.city = city;
        this.limit = limit;
        fetch(province, city, offset, limit, false);
    }

    private void fetch(String province, String city, int offset, int limit, boolean replace) {
        api.discoverCrews(province, city, offset, limit).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CrewV2>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }

                    @Override
                    public void onNext(List<CrewV2> crews) {
                        // Only offset 0 is cached, so the nearby list holds the latest first page,
                        // not every page loaded.
                        if (offset == 0) {
                            new CrewListCache().saveNearbyList(crews);
                        }
                        // replace is true only from reload, whose page goes through
                        // showCrewPageAlt to take the list's place.
                        if (replace) {
                            pageView.showCrewPageAlt(crews, offset, limit);
                        } else {
                            pageView.showCrewPage(crews, offset, limit);
                        }
                    }
                });
    }

    @Override
    public void loadMyCrewInfo() {
        // Reads the cached crew state without a server call; its crewid and nodeId then pick the
        // crew to load.
        CrewStateV2 state = new CrewStateCache().getCurrentState();
        new CrewRepository(LoginUserHolder.getInstance().getUid(), state.crewid).getCrew(state.crewid, state.nodeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CrewV2>() {
                    @Override
                    public void onNext(CrewV2 crew) {
                        if (crew != null) {
                            Gson gson = new Gson();
                            // The JSON round trip turns a CrewV2 into a MyCrew, copying fields
                            // whose JSON names match; a null crew shows nothing.
                            view.showMyCrew(gson.fromJson(gson.toJson(crew), MyCrew.class));
                        }
                    }
                });
    }

    @Override
    public CrewCreateBean buildCreateBean(int applyId) {
        // Only applyId is set; every other field keeps its default.
        CrewCreateBean bean = new CrewCreateBean();
        bean.applyId = applyId;
        return bean;
    }
}
