/*
 * Drives create, update and cancel of a crew event against the server for a CrewEventView, and
 * loads event and crew details from local storage. Each of the three server calls shows a progress
 * dialog first and subscribes one of the sibling subscriber classes, which dismiss it and report
 * back to the view on the main thread. Create and cancel also write to the local event store
 * inside the chain, before the result reaches the view, while the detail loads read local caches
 * on an io thread.
 */
package crew.event.presenter2;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewEventV2;
import co.evterix.crew.bean.crew.CrewStateV2;
import co.evterix.crew.domain.CrewV2;

import app.api.misc.ApiFactory;
import app.pay.presenter.BasePresenter;

import crew.api.CrewEventApi2;
import crew.cache.CrewDbCache;
import crew.cache.event.CrewEventDao;
import crew.cache.event.CrewEventStateCache;
import crew.view.CrewEventView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.UUID;

import rx.Observable;

/**
 * 俱乐部活动
 * 创建，更新，取消
 */
public class CrewEventPresenter extends BasePresenter<CrewEventView> implements CrewEventActions {

    private CrewEventApi2 eventApi;   //活动接口api
    private CrewEventDao eventDao;   //活动数据库
    /**
     * Receives the join state that cacheJoinedEvent writes after a successful create.
     */
    private CrewEventStateCache eventStateCache;

    public CrewEventPresenter(CrewEventView view) {
        super(view);
        eventApi = ApiFactory.create(CrewEventApi2.class);
        eventDao = new CrewEventDao();
        eventStateCache = new CrewEventStateCache();
    }

    @Override
    public void createEvent(final CrewEventV2 event, final CrewStateV2 crewState) {
        getView().showProgressDialog(R.string.releasing);
        // A fresh value each call: a random UUID string of 36 characters becomes 32 hex characters
        // once its four hyphens are removed.
        String nodeUid = UUID.randomUUID().toString().replace("-","");
        // Switching to the io scheduler before doOnNext keeps the database writes off the main
        // thread; the second observeOn then delivers the id to CreateEventSubscriber on the main
        // thread.
        eventApi.create_event(crewState.crewid,
                nodeUid, event.title, event.start_time, event.end_time, event.deadline, event.content, event.meter, event.province, event.city,
                event.location, event.cover_img, event.max_cnt, event.is_recommend)
                .observeOn(Schedulers.io())
                .doOnNext(eventId -> {
                    //保存到本地
                    cacheJoinedEvent(event, crewState, eventId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateEventSubscriber(this, crewState, event));
    }

    /**
     * 创建活动之后
     * 添加成已报名状态，保存到本地
     * */
    private void cacheJoinedEvent(CrewEventV2 event, CrewStateV2 crewState, String eventId) {
        // The id must be set first, because both the join-state write and the saved row read it
        // from the event.
        event.event_id = eventId;
        event.join_cnt = 1; //已报名
        eventStateCache.saveJoinState(event.event_id, crewState.crewid, crewState.nodeId, event.province, event.city);
        eventDao.saveEvent(event);
    }

    /**
     * 加载活动详情
     * */
    @Override
    public void loadEventDetail(final String eventId) {
        // subscribeOn runs the database read on an io thread; a missing event ends with onComplete
        // only, so EventDetailSubscriber never calls the view.
        Observable.create(new ObservableOnSubscribe<CrewEventV2>() {
            @Override
            public void subscribe(ObservableEmitter<CrewEventV2> e) {
                CrewEventV2 crewEvent = eventDao.getEvent(eventId);

                if (crewEvent == null) {
                    e.onComplete();
                } else {
                    e.onNext(crewEvent);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventDetailSubscriber(this));
    }

    /**
     * 加载俱乐部详情
     * */
    @Override
    public void loadCrewDetail(final int crewId) {
        Observable.create(new ObservableOnSubscribe<CrewV2>() {
            @Override
            public void subscribe(ObservableEmitter<CrewV2> e) {
                // A new CrewDbCache is built per call; as with loadEventDetail, an unknown crew id
                // completes without notifying the view.
                CrewV2 crew = new CrewDbCache().getCrewById(crewId);
                if (crew == null) {
                    e.onComplete();
                } else {
                    e.onNext(crew);
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CrewDetailSubscriber(this));
    }

    /**
     * 修改活动详情
     * */
    @Override
    public void updateEvent(final int crewId, final CrewEventV2 event) {
        // Unlike create and cancel, no local write happens here; the view learns of success
        // through UpdateEventSubscriber.
        getView().showProgressDialog(R.string.altering, true);
        eventApi.update_event(crewId, event.event_id,
                event.title, event.start_time, event.end_time, event.deadline, event.content, event.meter, event.province, event.city,
                event.location, event.cover_img, event.max_cnt, event.is_recommend)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateEventSubscriber(this, crewId, event));
    }

    @Override
    public void cancelEvent(final int crewId, final String eventId) {
        getView().showProgressDialog(R.string.canceling);
        // doOnNext sits before observeOn, so updateEventStatus finishes on the response thread
        // before CancelEventSubscriber tells the view the event was canceled.
        eventApi.cancel_event(crewId, eventId)
                .doOnNext(s -> updateEventStatus(eventId, s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelEventSubscriber(this, crewId, eventId));
    }

    /**
     * Marks the cached copy of a canceled event with status 1 and saves it; an event that is not
     * in the local store is left alone.
     */
    private void updateEventStatus(String eventId, String s) {
        CrewEventV2 event = eventDao.getEvent(eventId);
        if (event == null) {
            return;
        }
        event.setStatus(1);
        eventDao.saveEvent(event);
    }

    /**
     * Takes the api, dao and state cache from the caller instead of building the defaults the
     * other constructor creates.
     */
    public CrewEventPresenter(CrewEventView view, CrewEventApi2 crewEventApi, CrewEventDao crewEventDAO
        , CrewEventStateCache crewEventStateCache) {
        super(view);
        this.eventApi = crewEventApi;
        this.eventDao = crewEventDAO;
        this.eventStateCache = crewEventStateCache;
    }
}
