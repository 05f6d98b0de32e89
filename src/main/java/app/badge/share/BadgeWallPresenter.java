/*
 * Loads a user's badge categories and badges, either from the local BadgeDao cache (loadBadges) or
 * from BadgeApi (refreshBadges), pairs them into a TypesAndBadges and hands them to the
 * BadgeDataCallback through the subscriber classes. Both paths do their work on the io scheduler,
 * recompute per-category unread flags into typeAcquireStates with AcquireStateUpdater, and deliver
 * on the Android main thread. Remote results overwrite the cached badges and, for the logged-in
 * user only, the cached categories. isAcquired reads the shared flag map, and acquireBadge clears
 * a flag and records the read in the DAO. Recommended badges come separately from
 * RecommendBadgeCache.
 */
package app.badge.share;

import co.evterix.badge.R;
import co.evterix.badge.bean.BadgeSecondType;
import co.evterix.badge.bean.BadgeType;
import co.evterix.badge.bean.BadgeV2;
import co.evterix.badge.bean.RecommendBadge;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import rx.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

import app.api.misc.ApiFactory;
import app.core.LoginUserHolder;
import app.pay.presenter.RxPresenter;
import app.progress.ProgressToastView;
import app.badge.data.BadgeDao;
import app.badge.data.BadgeUtils;
import app.badge.data.RecommendBadgeCache;
import badge.api.BadgeApi;
import badge.model.EmptyBadgeMarker;
import badge.ui.BadgeDataCallback;

public class BadgeWallPresenter extends RxPresenter implements BadgeContract{
    public BadgeApi badgeApi;
    public BadgeDao badgeDao;
    public RecommendBadgeCache recommendBadgeDao;
    public EventBus eventBus;

    // UI回调
    public BadgeDataCallback badgeView;
    public ProgressToastView progressView;
    /**
     * Written from the io thread by AcquireStateUpdater and read by isAcquired, hence the
     * concurrent map; keys are category ids from BadgeType.getBadgeType(), and a missing key
     * counts as not acquired.
     */
    public Map<Integer, Boolean> typeAcquireStates = new ConcurrentHashMap<>();

    /**
     * Builds its own API client, DAO, recommendation cache and the default EventBus; the second
     * constructor takes all of these from the caller instead.
     */
    public BadgeWallPresenter(BadgeDataCallback badgeView, ProgressToastView progressView) {

        this.badgeView = badgeView;
        this.progressView = progressView;

        this.badgeApi = ApiFactory.create(BadgeApi.class);
        this.badgeDao = new BadgeDao();
        this.recommendBadgeDao = new RecommendBadgeCache();
        this.eventBus = EventBus.getDefault();
    }

    public BadgeWallPresenter(BadgeApi badgeApi, BadgeDao badgeDAO, RecommendBadgeCache recomBadgeDAO, BadgeDataCallback badgeView,
            EventBus eventBus, ProgressToastView progressView) {
        this.badgeApi = badgeApi;
        this.badgeDao = badgeDAO;
        this.recommendBadgeDao = recomBadgeDAO;
        this.badgeView = badgeView;
        this.progressView = progressView;
        this.eventBus = eventBus;
    }

    /**
     * Ignores the throwable and only calls the view's onStart.
     */
    private void onLoadError(Throwable e) {
        badgeView.onStart();
    }

    @Override
    public void loadBadges(final int uid) {
        progressView.showProgressRes(R.string.loading);

        // 本地读取勋章分组
        Observable<List<BadgeType>> localBadgeTypeObservable = Observable.just(uid)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, List<BadgeType>>() {
                    @Override
                    public List<BadgeType> apply(Integer uid) {
                        List<BadgeType> list = badgeDao.getBadgeTypes(uid);
                        // An empty category cache is treated as a failure: the exception ends the
                        // zipped stream in error, onLoadError runs on the main thread, and
                        // BadgeLoadSubscriber gets the error with its toast flag set to false.
                        if (list.size() == 0) {
                            throw new RuntimeException("没有勋章分类缓存");
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    onLoadError(e);
                });

        // 本地读取勋章
        Observable<List<BadgeV2>> localBadgesObservable = Observable.just(uid)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, List<BadgeV2>>() {
                    @Override
                    public List<BadgeV2> apply(Integer uid) {
                        // Only valid badges are read, and the result is then narrowed by
                        // BadgeListFilter, the same filter used on remote badges.
                        return badgeDao.getValidBadges(uid);
                    }
                })
                .map(new BadgeListFilter());

        // 合并处理
        Observable.zip(localBadgeTypeObservable, localBadgesObservable, new BiFunction<List<BadgeType>, List<BadgeV2>, TypesAndBadges>() {
            // zip emits once both cache reads have produced a list; the pair then passes through
            // AcquireStateUpdater on the io thread before it reaches the main thread.
            @Override
            public TypesAndBadges apply(List<BadgeType> types, List<BadgeV2> badges) {
                return new TypesAndBadges(types, badges);
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnNext(new AcquireStateUpdater(uid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BadgeLoadSubscriber(this, progressView, false));
    }

    @Override
    public void loadRecommendBadges() {
        // Reads the cached recommendations on the io scheduler and emits that single list to
        // RecommendBadgesSubscriber on the main thread.
        Observable.create(new ObservableOnSubscribe<List<RecommendBadge>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecommendBadge>> emitter) throws Exception {
                emitter.onNext(recommendBadgeDao.getRecommendBadges());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendBadgesSubscriber(this));
    }

    public Observable<List<BadgeV2>> requestBadges(final int uid, boolean isAcquire) {
        // The boolean is sent to the API as 1 or 0, and the response is filtered before anything
        // is cached.
        return badgeApi.getAllBadges(uid, isAcquire ? 1 : 0)
                .map(new BadgeListFilter())
                .doOnNext(new Consumer<List<BadgeV2>>() {
                    @Override
                    public void accept(List<BadgeV2> badgeList) {
                        // The user's cached badges are deleted first and then the filtered list is
                        // written, so the cache holds the filtered list rather than the raw
                        // response; an EmptyBadgeMarker is posted afterwards.
                        badgeDao.deleteBadges(uid);
                        badgeDao.replaceBadges(badgeList);
                        eventBus.post(new EmptyBadgeMarker());
                    }
                });
    }

    public Observable<List<BadgeType>> requestBadgeTypes(final int uid) {
        Observable<List<BadgeType>> remoteTypesObservable = badgeApi.getBadgeTypeTabSort();
        Observable<List<BadgeSecondType>> remoteSecondObservable = badgeApi.getBadgeSecondTypes();

        // Waits for both the top-level category order and the secondary categories, then
        // TypeMerger attaches the secondary ones to their parents.
        return Observable.zip(remoteTypesObservable, remoteSecondObservable, new TypeMerger())
                .doOnNext(new Consumer<List<BadgeType>>() {
                    @Override
                    public void accept(List<BadgeType> types) {
                        // Categories are cached only when uid is the logged-in user, so refreshing
                        // someone else's wall does not overwrite the local category cache.
                        if (uid == LoginUserHolder.getInstance().getUid()) {
                            badgeDao.saveBadgeTypes(uid, types);
                        }
                    }
                });
    }

    @Override
    public void refreshBadges(final int uid, final boolean isAcquire) {
        progressView.showProgressRes(R.string.loading);
        // If either request fails, the whole refresh fails; each source's doOnNext caching still
        // runs on its own, so one list can already be cached when the other request errors.
        Observable.zip(requestBadgeTypes(uid), requestBadges(uid, isAcquire), new BiFunction<List<BadgeType>, List<BadgeV2>, TypesAndBadges>() {
            @Override
            public TypesAndBadges apply(List<BadgeType> types, List<BadgeV2> badges) {
                return new TypesAndBadges(types, badges);
            }
        }).subscribeOn(Schedulers.io())
                .doOnNext(new AcquireStateUpdater(uid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AcquiredBadgesSubscriber(this, progressView));
    }

    @Override
    public boolean isAcquired(int type) {
        // Boolean.TRUE.equals turns a missing entry (null) into false, so a category never loaded
        // reads as not acquired.
        return Boolean.TRUE.equals(typeAcquireStates.get(type));
    }

    @Override
    public void acquireBadge(final int uid, int type) {
        // The flag is cleared at once on the calling thread, so isAcquired returns false before
        // the DAO write on the io thread has finished.
        typeAcquireStates.put(type, false);
        Observable.just(type)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer type) {
                        badgeDao.markNewRead(uid, type);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new AcquireSubscriber(this));
    }

    // Observable工作对象
    public class TypesAndBadges {
        /**
         * The empty defaults are always replaced by the constructor arguments, so a null argument
         * leaves the field null.
         */
        public List<BadgeType> types = new ArrayList<>();
        public List<BadgeV2> badges = new ArrayList<>();

        public TypesAndBadges(List<BadgeType> types, List<BadgeV2> badges) {
            this.types = types;
            this.badges = badges;
        }
    }

    // 勋章过滤
    public class BadgeListFilter implements Function<List<BadgeV2>, List<BadgeV2>> {
        /**
         * The private constructor is still reachable from the enclosing presenter, so only
         * presenter code creates filters.
         */
        private BadgeListFilter() {}

        @Override
        public List<BadgeV2> apply(List<BadgeV2> allBadges) {
            // Filtering runs in two passes through BadgeUtils: selectWeekBadges first, then
            // selectDisplayBadges on that result.
            List<BadgeV2> weekBadges = BadgeUtils.selectWeekBadges(allBadges);
            return BadgeUtils.selectDisplayBadges(weekBadges);
        }
    }

    // 数据合并
    public class TypeMerger implements BiFunction<List<BadgeType>, List<BadgeSecondType>, List<BadgeType>> {
        private TypeMerger() {}

        @Override
        public List<BadgeType> apply(List<BadgeType> types, List<BadgeSecondType> secondTypes) {
            // Maps each top-level category id to a fresh list; for example, categories 1 and 2
            // with secondary types whose first types are 1, 1 and 2 end with two children under 1
            // and one under 2.
            Map<Integer, List<BadgeSecondType>> mid = new HashMap<>();
            for (BadgeType type : types) {
                mid.put(type.getBadgeType(), new ArrayList<BadgeSecondType>());
            }

            for (BadgeSecondType type : secondTypes) {
                // Every secondary type must name a first type present in types; otherwise get
                // returns null, add throws NullPointerException, and the zipped request ends in
                // error.
                List<BadgeSecondType> list = mid.get(type.getFirstType());
                list.add(type);
            }

            for (BadgeType type : types) {
                // The incoming BadgeType objects are mutated in place and the same list is
                // returned.
                type.setSecondTypes(mid.get(type.getBadgeType()));
            }

            return types;
        }
    }

    // 更新新勋章状态
    public class AcquireStateUpdater implements Consumer<TypesAndBadges> {

        /**
         * The user whose cached badges the DAO checks for unread entries.
         */
        public int uid;

        public AcquireStateUpdater(int uid) {
            this.uid = uid;
        }

        @Override
        public void accept(TypesAndBadges typesAndBadges) {
            List<BadgeType> types = typesAndBadges.types;
            List<BadgeV2> badges = typesAndBadges.badges;

            for (BadgeType type : types) {
                // Each category is checked against the badges of this same load; entries are only
                // put and never removed, so categories absent from this load keep their earlier
                // flag.
                boolean hasAcquired = badgeDao.hasUnreadBadge(uid, type.getBadgeType(), badges);
                typeAcquireStates.put(type.getBadgeType(), hasAcquired);
            }
        }
    }
}
