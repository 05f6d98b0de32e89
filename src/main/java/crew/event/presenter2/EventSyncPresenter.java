/*
 * Pulls a crew's events from the server and stores them locally for an EventSyncView, showing a
 * progress toast while the request runs. The member role is worked out once for the logged-in user
 * and passed to the save together with the events. On success the toast is cancelled and the
 * fetched list goes to the view; on failure only the toast is cancelled.
 */
package crew.event.presenter2;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.bean.crew.CrewStateV2;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.progress.ProgressToastView;
import app.rx.SimpleSubscriber;

import crew.api.CrewEventListApi2;
import crew.cache.event.CrewEventDao;
import app.core.crew.manager.CrewStateHelper;
import crew.view.EventSyncView;

import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 活动同步
 */
public class EventSyncPresenter implements EventSyncContract {

    private EventSyncView view;
    private CrewEventDao crewEventDao;
    private CrewEventListApi2 eventListApi;
    private ProgressToastView progressToast;

    public EventSyncPresenter(EventSyncView eventListView, ProgressToastView progressToastView) {
        view = eventListView;
        crewEventDao = new CrewEventDao();
        eventListApi = ApiFactory.create(CrewEventListApi2.class);
        progressToast = progressToastView;
    }

    /**
     * 拉取该俱乐部的活动，存到本地
     * lasttime+1
     */
    @Override
    public void syncEvents(final CrewStateV2 crewState) {

        // Computed before subscribing, and final so the save callback can use it.
        final int memberRole = CrewStateHelper.getInstance().getMemberRole(crewState.crewid, crewState.nodeId, LoginUserHolder.getInstance().getUid(), crewState.role, crewState.nodeType);
        // The request asks from one past the crew's stored lasttime: lasttime 0 sends 1, the same
        // value loadMergedEvents always sends, and lasttime 41 sends 42.
        int lastTime = 1 + crewState.lasttime;

        progressToast.showProgressRes(R.string.loading);
        // doOnNext comes before observeOn, so each crew event is stamped with the crew id and
        // saved before the view is told.
        eventListApi.getEventList(crewState.crewid, lastTime)
                .doOnNext(new Consumer<List<CrewEventV2>>() {
                    @Override
                    public void accept(List<CrewEventV2> list) throws Exception {
                        for (CrewEventV2 crewEvent : list) {
                            crewEvent.crewid = crewState.crewid;
                        }
                        crewEventDao.saveCrewEvents(list, crewState.crewid, memberRole);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CrewEventV2>>() {
                    @Override
                    public void onError(Throwable e) {
                        progressToast.cancel();
                    }


                    @Override
                    public void onNext(List<CrewEventV2> crewEventV2s) {
                        progressToast.cancel();
                        view.onEventsSynced(crewEventV2s);
                    }
                });
    }

    /**
     * Takes the api and dao from the caller instead of creating them as the first constructor
     * does.
     */
    public EventSyncPresenter(EventSyncView eventListView, CrewEventListApi2 eventListApi, CrewEventDao crewEventDAO, ProgressToastView progressToastView) {
        view = eventListView;
        this.eventListApi = eventListApi;
        crewEventDao = crewEventDAO;
        progressToast = progressToastView;
    }
}
