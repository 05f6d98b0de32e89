/*
 * Supplies an EventListView with a crew's events, either from the two local stores (crew events
 * and app events) or by fetching both lists from the server, saving them locally and merging them.
 * App events are tagged with source 1 after they are read or fetched, and both paths sort the
 * combined list newest-created first with EventTimeComparator. Local loads run on an io thread and
 * report through showLocalEvents; the server path shows a progress dialog, and its subscriber
 * dismisses it and calls showEvents or showError on the main thread.
 */
package crew.event.presenter2;

import co.evterix.crew.R;
import co.evterix.crew.bean.crew.CrewEventV2;

import app.api.misc.ApiFactory;
import app.pay.presenter.BasePresenter;

import crew.api.CrewEventListApi;
import crew.api.CrewEventListApi2;
import crew.cache.event.CrewAppEventDao;
import crew.cache.event.CrewEventDao;
import crew.view.EventListView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class EventListPresenterImpl extends BasePresenter<EventListView> implements EventListPresenter {

    private CrewEventDao crewEventDao;
    private CrewAppEventDao crewAppEventDao;
    private CrewEventListApi2 crewEventListApi;
    private CrewEventListApi crewAppEventListApi;
    private EventTimeComparator comparator;   //排序

    public EventListPresenterImpl(EventListView view) {
        super(view);
        crewEventDao = new CrewEventDao();
        crewAppEventDao = new CrewAppEventDao();
        crewEventListApi = ApiFactory.create(CrewEventListApi2.class);
        crewAppEventListApi = ApiFactory.create(CrewEventListApi.class);
        comparator = new EventTimeComparator();
    }

    /**
     * 从本地数据库读取活动列表
     * */
    @Override
    public void loadEventList(final int crewId, int nodeId) {
        // Both stores are read on an io thread because of the subscribeOn below.
        Observable.create(new ObservableOnSubscribe<List<CrewEventV2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CrewEventV2>> emitter) throws Exception {
                List<CrewEventV2> crewEvents = crewEventDao.getEvents(crewId);
                List<CrewEventV2> appEvents = crewAppEventDao.getAppEvents(crewId);

                // The source mark is set after reading and is not written back to either store
                // here.
                int len = appEvents.size();
                for (int i = 0; i < len; i++) {
                    appEvents.get(i).setEventSource(1);
                }

                List<CrewEventV2> allList = new ArrayList<>();
                allList.addAll(crewEvents);
                allList.addAll(appEvents);
                // With both stores empty the observable completes without onNext, so
                // showLocalEvents is not called; otherwise app and crew events interleave by
                // create time, e.g. crew 300, app 200, crew 100.
                if (allList.size() > 0) {
                    Collections.sort(allList, comparator);
                    emitter.onNext(allList);
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CrewEventV2>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CrewEventV2> crewEventV2s) {
                        getView().showLocalEvents(crewEventV2s);
                    }
                });
    }

    /**
     * 从服务器分别读取应用活动和俱乐部活动，
     * 保存到本地数据库后合并
     * */
    @Override
    public void loadMergedEvents(final int crewId, final int nodeId) {

        // The dialog is dismissed again in each of onNext, onError and onCompleted below.
        getView().showProgressDialog(R.string.loading);

        // zip subscribes to both requests and calls the combining function only once each side has
        // emitted; if either request fails, the whole stream errors and onError shows the message.
        Observable.zip(crewAppEventListApi.getAppEventList(crewId, nodeId)
                .doOnNext(new Consumer<List<CrewEventV2>>() {
                    @Override
                    public void accept(List<CrewEventV2> crewAppEvents) throws Exception {
                        // The app list is saved with both the crew and node ids before flatMap
                        // tags it with source 1.
                        crewAppEventDao.saveAppEvents(crewAppEvents, crewId, nodeId);
                    }
                })
                .flatMap(new Function<List<CrewEventV2>, Observable<List<CrewEventV2>>>() {  //开启新的订阅
                    @Override
                    public Observable<List<CrewEventV2>> apply(final List<CrewEventV2> crewAppEvents) throws Exception {
                        // Wraps the already received list in a new observable that tags every
                        // element and re-emits the same list object.
                        return Observable.create(new ObservableOnSubscribe<List<CrewEventV2>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<CrewEventV2>> emitter) throws Exception {
                                int len = crewAppEvents.size();
                                for (int i = 0; i < len; i++) {
                                    crewAppEvents.get(i).setEventSource(1);
                                }
                                emitter.onNext(crewAppEvents);
                            }
                        });
                    }
                }),

                crewEventListApi.getEventList(crewId, 1)
                        .doOnNext(new Consumer<List<CrewEventV2>>() {
                            @Override
                            public void accept(List<CrewEventV2> crewEvents) throws Exception {
                                // The server list is stamped with the crew id before saving, so
                                // the rows match the getEvents(crewId) read in the combining
                                // function.
                                for (CrewEventV2 crewEvent : crewEvents) {
                                    crewEvent.crewid = crewId;
                                }
                                crewEventDao.saveEvents(crewEvents);
                            }
                        }),

                new BiFunction<List<CrewEventV2>, List<CrewEventV2>, List<CrewEventV2>>() {
                    @Override
                    public List<CrewEventV2> apply(List<CrewEventV2> appEvents, List<CrewEventV2> crewEvents) throws Exception {
                        List<CrewEventV2> list = new ArrayList<>();
                        list.addAll(appEvents);
                        // The crew part of the result is read back from the local store rather
                        // than taken from the crewEvents argument; the save in doOnNext has
                        // already run by the time zip calls this.
                        list.addAll(crewEventDao.getEvents(crewId));
                        Collections.sort(list, comparator);  //使用自定义time比较方法
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CrewEventV2>>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissProgressDialog();
                        getView().showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<CrewEventV2> events) {
                        getView().dismissProgressDialog();
                        getView().showEvents(events);
                    }
                });
    }


    /**
     * Lets callers supply both daos and both apis; the comparator is still built here, as in the
     * other constructor.
     */
    public EventListPresenterImpl(EventListView view, CrewEventDao crewEventDao,
                                  CrewAppEventDao crewAppEventDao, CrewEventListApi2 crewEventListApi,
                                  CrewEventListApi crewAppEventListApi) {
        super(view);
        this.crewEventDao = crewEventDao;
        this.crewAppEventDao = crewAppEventDao;
        this.crewEventListApi = crewEventListApi;
        this.crewAppEventListApi = crewAppEventListApi;
        comparator = new EventTimeComparator();
    }

    /**
     * 按创建时间比较，降序
     * */
    public class EventTimeComparator implements Comparator<CrewEventV2> {
        @Override
        public int compare(CrewEventV2 o1, CrewEventV2 o2) {
            // Newer create_time sorts first: comparing 500 with 300 returns -1, so 500 precedes
            // 300; equal times return 0 and keep their order because Collections.sort is stable.
            // Explicit comparisons avoid the overflow a subtraction-based compare could hit.
            if (o1.getCreate_time() > o2.getCreate_time()) {
                return -1;
            }
            if (o1.getCreate_time() < o2.getCreate_time()) {
                return 1;
            }
            return 0;
        }
    }
}
