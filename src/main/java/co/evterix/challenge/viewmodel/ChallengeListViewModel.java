/*
 * Loads challenge data through ChallengeApi and publishes it in three RxLiveData fields, one per
 * load method, each fed by its own observer class. The full list is cached through the
 * ChallengeDao, filtered to events whose online window contains the current time, split by
 * activity status into two lists, sorted, and given a placeholder entry at the end of each.
 * Completed challenges are reduced on an io thread to those not yet shown locally and not already
 * offline, then delivered on the main thread. Paged loads pass through ChallengeListMapper before
 * reaching challengeEventsLiveData.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.utils.LeadUtil;
import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity_Table;
import co.evterix.challenge.bean.challenge.ChallengeListEntity;
import co.evterix.challenge.bean.challenge.CompleteChallengeEntity;
import co.evterix.challenge.bean.challenge.CompleteChallengeEntity_Table;

import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.Select;

import app.api.misc.ApiFactory;
import app.challenge.api.ChallengeApi;
import app.challenge.db.ChallengeDao;
import app.challenge.db.ChallengeDaoImpl;
import app.core.challenge.mapper.ChallengeListMapper;
import app.challenge.ui.ChallengeUiUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ChallengeListViewModel extends RxViewModel {
    
    /**
     * Negative ids used only for the placeholder entries that buildChallengeList appends last to
     * each list.
     */
    public static final int PLACEHOLDER_ID_NOT_CANCELLED = -1;
    public static final int PLACEHOLDER_ID_CANCELLED = -2;
    
    public static final int TYPE_UNKNOWN = -3;
    public static final int TYPE_ALL = -4;
    public static final int TYPE_EXPIRED = -5;
    
    /**
     * 挑战赛API
     */
    public ChallengeApi api = ApiFactory.create(ChallengeApi.class);
    
    /**
     * Receives the raw challenge list and each event before any filtering in
     * processChallengeEvents.
     */
    public ChallengeDao dataSource = new ChallengeDaoImpl();
    
    /**
     * LiveData
     */
    public RxLiveData<ChallengeListEntity> challengeListLiveData = new RxLiveData<>();
    public RxLiveData<List<ChallengeEventEntity>> challengeEventsLiveData = new RxLiveData<>();
    public RxLiveData<CompleteChallengeEntity> completeChallengeLiveData = new RxLiveData<>();
    
    /**
     * Set by updateCurrentTime at the start of each buildChallengeList and compared with each
     * event's online and offline times.
     */
    private long currentTime;
    
    
    public void loadChallengeList() {
        // There is no subscribeOn or observeOn here, so the map runs on whatever thread the api
        // Observable emits on; the observer uses postValue, so that thread need not be the main
        // one.
        api.getChallengeList().map(challengeEvents -> processChallengeEvents(challengeEvents))
                .subscribe(new ChallengeListViewModel$ChallengeListObserver(this));
    }
    
    private ChallengeListEntity processChallengeEvents(List<ChallengeEventEntity> challengeEvents) {
        
        // cache challenge list
        dataSource.cacheChallengeList(challengeEvents);
        // cache challenge detail
        for (ChallengeEventEntity challengeEvent : challengeEvents) {
            dataSource.saveChallenge(challengeEvent);
        }
        
        // buildChallengeList removes out-of-window events from challengeEvents itself, not from a
        // copy.
        return buildChallengeList(challengeEvents);
    }
    
    private ChallengeListEntity buildChallengeList(List<ChallengeEventEntity> challengeEvents) {
        
        // 未作废活动列表
        List<ChallengeEventEntity> notCancelList = new ArrayList<>();
        // 作废活动列表
        List<ChallengeEventEntity> cancelList = new ArrayList<>();
        
        // Read once, so every event in this pass is judged against the same instant.
        updateCurrentTime();
        
        // 分理处作废活动列表 和 未作废活动列表
        final Iterator<ChallengeEventEntity> iterator = challengeEvents.iterator();
        while (iterator.hasNext()) {
            final ChallengeEventEntity eachEvent = iterator.next();
            // An event is kept only while onlineTime <= currentTime <= offlineTime, with both ends
            // inclusive. Example: with currentTime 100, online 100 and offline 100 keep it, while
            // offline 99 removes it.
            if (eachEvent.getOnlineTime() > currentTime ||
                    eachEvent.getOfflineTime() < currentTime) {
                iterator.remove();
                continue;
            }
            // Status 2 goes to cancelList; any other value goes to notCancelList.
            if (eachEvent.getActivityStatus() == 2) {
                cancelList.add(eachEvent);
            } else {
                notCancelList.add(eachEvent);
            }
        }
        
        // compare
        Collections.sort(notCancelList, new EventComparator(true));
        // Active events sort by priority first, higher first, then by later start time; cancelled
        // events sort only by later start time.
        Collections.sort(cancelList, new EventComparator(false));
        
        // add placeholder
        ChallengeEventEntity placeholder = new ChallengeEventEntity();
        placeholder.setChallengeId(PLACEHOLDER_ID_NOT_CANCELLED);
        // Added after sorting, so the placeholder is always the last entry in its list, even when
        // the list was otherwise empty.
        notCancelList.add(placeholder);
        
        // 添加作废占位头view
        placeholder = new ChallengeEventEntity();
        placeholder.setChallengeId(PLACEHOLDER_ID_CANCELLED);
        cancelList.add(placeholder);
        
        ChallengeListEntity challengeListEntity = new ChallengeListEntity();
        challengeListEntity.setCancelList(cancelList);
        challengeListEntity.setNotCancelList(notCancelList);
        return challengeListEntity;
    }
    
    
    /**
     * Sorts in place and returns the same list, with the latest activity start time first.
     */
    private List<ChallengeEventEntity> sortByStartTime(List<ChallengeEventEntity> challengeEvents) {
        // 按时间降序排列
        Collections.sort(challengeEvents, new EventComparator(false));
        return challengeEvents;
    }
    
    private void updateCurrentTime() {
        // Test mode pins currentTime to a fixed constant, so the online/offline filter gives
        // repeatable results.
        if (testMode) {
            currentTime = 123546879;
        } else {
            currentTime = ChallengeUiUtil.currentTimeSeconds();
        }
    }
    
    /**
     * With prioritizeByPriority true, events of different priority are ordered by priority; equal
     * priorities, or false, fall back to start time. Both orders are descending.
     */
    public class EventComparator implements Comparator<ChallengeEventEntity> {
        
        private final boolean prioritizeByPriority;
        
        public EventComparator(boolean prioritizeByPriority) {
            this.prioritizeByPriority = prioritizeByPriority;
        }
        
        @Override
        public int compare(ChallengeEventEntity first, ChallengeEventEntity after) {
            // Example with priority on: priorities 3 and 5 put the 5 first, and equal priorities
            // with start times 200 and 300 put 300 first.
            if (first.getPriority() == after.getPriority() || !prioritizeByPriority) {
                return compareDescending(first.getActivityStartTime(), after.getActivityStartTime());
            } else {
                return compareDescending(first.getPriority(), after.getPriority());
            }
        }
        
        /**
         * Returns -1 when the first value is larger, so larger values sort earlier:
         * compareDescending(5, 3) is -1.
         */
        private int compareDescending(long before, long after) {
            if (before > after) {
                return -1;
            }
            if (before == after) {
                return 0;
            }
            return 1;
        }
        
        private int compareAscending(long before, long after) {
            if (before > after) {
                return 1;
            }
            return -1;
        }
    }
    
    public void loadCompleteChallenges() {
        // The fetch and the map below run on an io thread; results switch to the main thread
        // before the observer, which sets each value directly.
        api.getCompleteActivity()
                .subscribeOn(Schedulers.io())
                .map(completeChallengeEntities -> {
                    List<CompleteChallengeEntity> completeList = new ArrayList<>();
                    // An empty response skips all filtering and yields an empty list, for which
                    // the observer publishes nothing.
                    if (completeChallengeEntities.size() > 0) {
                        
                        // Keyed by challenge id, so a duplicate id keeps the later entity in the
                        // first one's position, since LinkedHashMap keeps insertion order when a
                        // value is replaced.
                        Map<Integer, CompleteChallengeEntity> challengeMap = new LinkedHashMap<>();
                        for (CompleteChallengeEntity entity : completeChallengeEntities) {
                            challengeMap.put(entity.getChallengeId(), entity);
                        }
                        
                        // 查询本地是否有该id计划
                        Operator<Integer> where = Operator.op(CompleteChallengeEntity_Table.challengeId.getNameAlias());
                        Operator<Object> whereShow = Operator.op(CompleteChallengeEntity_Table.showStatu.getNameAlias()).is(1);
                        // Local rows with these ids and showStatu 1 were already shown; removing
                        // them keeps them from being shown again.
                        List<CompleteChallengeEntity> list = new Select().from(CompleteChallengeEntity.class).where(where.in(challengeMap.keySet())).and(whereShow).queryList();
                        for (CompleteChallengeEntity entity : list) {
                            // 如果已经显示过，就不需要再显示了
                            challengeMap.remove(entity.getChallengeId());
                        }
                        
                        if (challengeMap.size() > 0) {
                            // Read once and used both for the offline query and for the 24-hour
                            // age check below.
                            long now = ChallengeUiUtil.currentTimeSeconds();
                            // 排除下线的挑战赛
                            Operator.In whereIn = Operator.<Integer>op(ChallengeEventEntity_Table.challengeId.getNameAlias()).in(challengeMap.keySet());
                            Operator<Object> whereLess = Operator.op(ChallengeEventEntity_Table.offlineTime.getNameAlias()).lessThan(now);
                            // A challenge is dropped here only if its event is stored locally with
                            // an offline time before now; ids with no local event row stay.
                            for (ChallengeEventEntity entity : new Select().from(ChallengeEventEntity.class).where(whereIn).and(whereLess).queryList()) {
                                // 如果该计划已经下线，不再显示
                                challengeMap.remove(entity.getChallengeId());
                            }
                            
                            completeList = new ArrayList<>(challengeMap.values());
                            // The age filter applies only when getLastVersion() returns 0.
                            if (LeadUtil.VersionUtil.getLastVersion() == 0) {
                                // 将挑战完成时间超过一天的过滤掉
                                ListIterator<CompleteChallengeEntity> iterator = completeList.listIterator();
                                CompleteChallengeEntity entity;
                                while (iterator.hasNext()) {
                                    entity = iterator.next();
                                    // Integer division floors the hours, so only completions at
                                    // least 25 hours old are removed: 90000 s gives 25 hours and
                                    // is dropped, while 89999 s gives 24 and stays.
                                    if ((now - entity.getCompleteTime()) / 60 / 60 > 24) {
                                        // Marking the entity as shown and saving it makes the
                                        // showStatu query above exclude it on the next load.
                                        entity.setShowStatu(1);
                                        entity.update();
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    return completeList;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChallengeListViewModel$CompleteChallengeObserver(this));
    }
    
    /**
     * 获取挑战赛列表，以分页方式
     */
    public void loadEventsByPage(int pageNum) {
        // observeOn comes before map, so ChallengeListMapper runs on the main thread;
        // EventListObserver then posts its result.
        api.getMyChallenges(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ChallengeListMapper(this))
                .subscribe(new ChallengeListViewModel$EventListObserver(this));
    }
    
    /**
     * for test
     */
    private boolean testMode = false;
    
    /**
     * Only affects updateCurrentTime; loadCompleteChallenges still reads the real clock.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
    
    /**
     * Sorts the given list in place by start time, latest first, and returns it.
     */
    public List<ChallengeEventEntity> sortEvents(List<ChallengeEventEntity>
                                                         eventList) {
        return sortByStartTime(eventList);
    }
}
