/*
 * Each load call asks CrewApi for one thing, moves the answer to the main thread and hands it to
 * an Answer, which writes it into the LiveData of that request; the screen reads those through the
 * getters. The requests do not depend on each other, so they can run in any order, and a later
 * answer replaces an earlier one.
 */
package co.evterix.crew.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.misc.ApiFactory;
import app.progress.ProgressToastView;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.crew.bean.crew.CityBean;
import co.evterix.crew.bean.crew.RecommendLeaderBean;
import co.evterix.crew.domain.crew.announce.CrewAnnounceV2;
import crew.api.CrewApi;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Discovering crews: the cities with crews or crew events, the recommended leaders, and an
 * announcement's detail and its revoking. A failed request shows why and leaves the data as it was.
 */
public class CrewDiscoverViewModel extends RxViewModel {
    /**
     * How many recommended leaders the discover page shows.
     */
    private static final int LEADER_COUNT = 10;

    /**
     * One CrewApi instance from ApiFactory serves every request of this view model.
     */
    private final CrewApi crewApi = ApiFactory.create(CrewApi.class);
    /**
     * Each LiveData holds the latest answer of one request and stays null until that request first
     * succeeds.
     */
    private final MutableLiveData<List<CityBean>> crewCities = new MutableLiveData<>();
    private final MutableLiveData<List<CityBean>> eventCities = new MutableLiveData<>();
    private final MutableLiveData<List<RecommendLeaderBean>> leaders = new MutableLiveData<>();
    private final MutableLiveData<CrewAnnounceV2> announceDetail = new MutableLiveData<>();
    private final MutableLiveData<String> revokeResult = new MutableLiveData<>();

    @Override
    public CrewDiscoverViewModel attach(LifecycleOwner owner, ProgressToastView progressToast) {
        super.attach(owner, progressToast);
        return this;
    }

    public MutableLiveData<List<CityBean>> getCrewCities() {
        return crewCities;
    }

    public MutableLiveData<List<CityBean>> getEventCities() {
        return eventCities;
    }

    public MutableLiveData<List<RecommendLeaderBean>> getLeaders() {
        return leaders;
    }

    public MutableLiveData<CrewAnnounceV2> getAnnounceDetailLiveData() {
        return announceDetail;
    }

    public MutableLiveData<String> getRevokeResult() {
        return revokeResult;
    }

    public void loadCrewCities() {
        // observeOn puts the callbacks on the main thread, where LiveData.setValue has to be
        // called.
        crewApi.crewCityList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<>(crewCities));
    }

    public void loadEventCities() {
        crewApi.getCrewEventAppCitys().observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<>(eventCities));
    }

    public void loadLeaders() {
        // Asks for page 0 with LEADER_COUNT leaders per page.
        crewApi.getByPage(0, LEADER_COUNT).observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<>(leaders));
    }

    /**
     * The announcement is asked for by its board id within its crew; nodeId does not narrow it.
     */
    public void loadAnnounceDetail(long boardId, int crewId, int nodeId) {
        crewApi.getByMsgId(boardId, crewId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<>(announceDetail));
    }

    public void revokeAnnounce(long boardId, int crewId) {
        // revokeResult receives whatever string the server answers with.
        crewApi.deleteMsg(boardId, crewId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Answer<>(revokeResult));
    }

    /**
     * One observer class serves all five requests: the LiveData it is built with decides where the
     * answer goes.
     */
    private class Answer<T> extends RxObserver<T> {
        private final MutableLiveData<T> data;

        Answer(MutableLiveData<T> data) {
            this.data = data;
        }

        @Override
        public void onNext(T value) {
            data.setValue(value);
        }

        @Override
        public void onError(Throwable e) {
            // The base RxObserver handles the error first; then its message is toasted, and the
            // LiveData keeps the value it had.
            super.onError(e);
            messenger.showToast(e.getMessage());
        }
    }
}
