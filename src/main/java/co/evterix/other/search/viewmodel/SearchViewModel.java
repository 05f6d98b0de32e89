/*
 * Backs the search screen: each load method starts an RxJava 1 request on the io scheduler,
 * switches to the main thread and posts a success or error Resource into a lazily created
 * LiveData, which the screen reads through the matching getter. Remote data comes from three
 * ApiFactory services. Recent keywords live in a HistoryStore, reached through the emitter-based
 * history methods and when search results are cached. Every request's Subscription goes into one
 * shared list so unsubscribeAll can cancel them together, and loadRecommend merges hot words,
 * placeholder feeds and recent keywords into one SearchRecommend.
 */
package co.evterix.other.search.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.bean.follow.UserFollowStatus;
import co.evterix.other.search.bean.SearchAllBean;
import co.evterix.other.search.bean.SearchBean;
import co.evterix.other.search.bean.SearchRecommend;
import co.evterix.other.search.bean.SearchType;

import app.core.LoginUserHolder;
import app.rx.SimpleSubscriber;
import app.base.core.resource.Resource;
import app.api.misc.ApiFactory;
import app.core.other.search.api.SearchApi;
import app.core.other.search.api.ConfigService;
import app.core.other.search.store.HistoryStore;
import app.core.other.search.subscribe.AddRecentTagOnSubscribe;
import app.core.other.search.subscribe.ClearStatusOnSubscribe;
import app.core.other.search.subscribe.RecentTagsOnSubscribe;
import app.core.feed.api.FollowService;

import io.reactivex.ObservableEmitter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class SearchViewModel extends AndroidViewModel {

    /**
     * 推荐数据
     */
    private MutableLiveData<Resource<SearchRecommend>> recommend;
    /**
     * 搜索数据
     */
    private MutableLiveData<Resource<List<SearchBean>>> searchResult;


    /**
     * 清除按钮状态
     */
    private MutableLiveData<Resource<Void>> clearStatus;

    /**
     * Recent keywords, replaced by addRecentTag with the list its subscribe helper emits.
     */
    private MutableLiveData<Resource<List<String>>> recentTags;

    /**
     * Suggested keywords for the typed text, filled by loadAdvice.
     */
    private MutableLiveData<Resource<List<String>>> advice;
    /**
     * Follow state of users in the results; never set for guests because loadFollowStatus returns
     * early.
     */
    private MutableLiveData<Resource<List<UserFollowStatus>>> followStatus;

    /**
     * Services are created once per view model in the constructor and reused by every load call.
     */
    private SearchApi searchApi;
    private FollowService followService;
    private ConfigService configService;
    private HistoryStore historyStore;
    /**
     * Every subscription started here; unsubscribeAll sets it to null and the next addSubscription
     * recreates it, so loads after a cancel are still tracked.
     */
    public List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Available search categories, filled by loadSearchTypes.
     */
    private MutableLiveData<Resource<ArrayList<SearchType>>> searchTypes;


    public SearchViewModel(@NonNull Application application) {
        super(application);
        searchApi = ApiFactory.create(SearchApi.class);
        followService = ApiFactory.create(FollowService.class);
        configService = ApiFactory.create(ConfigService.class);
        historyStore = new HistoryStore();
    }

    private void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }

        subscriptions.add(subscription);
    }

    /**
     * Deferred source for the recent keyword list; nothing runs until the zip in loadRecommend
     * subscribes to it on the io scheduler.
     */
    private Observable<List<String>> loadRecentTags() {
        return Observable.create(new RecentTagsOnSubscribe(this));
    }

    /**
     * Adds the keyword first so the emitted list already contains it, then completes so a
     * single-item consumer finishes.
     */
    private void saveHistory(String keyWord, ObservableEmitter emitter) throws Exception {
        historyStore.addKeyword(keyWord);
        emitter.onNext(historyStore.getKeywords());
        emitter.onComplete();
    }

    /**
     * Empties the store and signals the clear by emitting a null item before completing.
     */
    private void clearHistory(ObservableEmitter emitter) throws Exception {
        historyStore.clear();
        emitter.onNext(null);
        emitter.onComplete();
    }

    /**
     * Emits the current keyword list once, without changing the store.
     */
    private void loadHistory(ObservableEmitter emitter) throws Exception {
        emitter.onNext(historyStore.getKeywords());
        emitter.onComplete();
    }

    /**
     * Picks the items of the requested type out of the combined response and hands them to
     * historyStore.cacheSearchItems before returning them for display.
     */
    private List<SearchBean> cacheSearchResult(String types, SearchAllBean allBean) {
        List<SearchBean> loadResult = allBean.getSearchItem(types);
        historyStore.cacheSearchItems(loadResult);
        return loadResult;
    }


    /**
     * Each tracked request is cancelled; the list is then dropped rather than cleared.
     */
    public void unsubscribeAll() {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
        this.subscriptions = null;
    }


    /**
     * 添加最近搜索记录
     */
    public void addRecentTag(String tagName) {
        // The helper gets this view model and the tag; the resulting keyword list replaces
        // recentTags on the main thread, where LiveData.setValue must be called.
        addSubscription(Observable.create(new AddRecentTagOnSubscribe(this, tagName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<String>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getRecentTags().setValue(Resource.error(throwable));
                    }

                    @Override
                    public void onNext(List<String> list) {
                        getRecentTags().setValue(Resource.success(list));
                    }
                }));
    }

    /**
     * 清除历史搜索
     */
    public void clearRecentTags() {
        // Clears stored keywords in the background and reports on clearStatus; the Void success
        // carries no data, only the fact that clearing finished.
        addSubscription(Observable.create(new ClearStatusOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        getClearStatus().setValue(Resource.success(null));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getClearStatus().setValue(Resource.error(throwable));
                    }
                }));
    }

    /**
     * 获取最近搜索记录
     */
    public MutableLiveData<Resource<List<String>>> getRecentTags() {
        // Created on first access so observers and load callbacks share one instance; the other
        // getters below follow the same pattern.
        if (recentTags == null) {
            recentTags = new MutableLiveData<>();
        }
        return recentTags;
    }

    /**
     * 获取关联搜索结果
     */
    public MutableLiveData<Resource<List<String>>> getAdvice() {
        if (advice == null) {
            advice = new MutableLiveData<>();
        }
        return advice;
    }

    /**
     * 搜索结果的关注状态
     */
    public void loadFollowStatus(String uids) {
        // Guests skip the request entirely, so followStatus keeps whatever value it had, possibly
        // none.
        if (LoginUserHolder.isGuest()) {
            return;
        }

        // Each call starts a separate request without cancelling earlier ones, so overlapping
        // calls may post their results in either order.
        addSubscription(followService
                .checkFollowStatus(uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<UserFollowStatus>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getFollowStatus().setValue(Resource.error(e));
                    }

                    @Override
                    public void onNext(List<UserFollowStatus> userFollowStatuses) {
                        getFollowStatus().setValue(Resource.success(userFollowStatuses));
                    }
                }));
    }

    /**
     * 搜索结果的关注状态
     */
    public MutableLiveData<Resource<List<UserFollowStatus>>> getFollowStatus() {
        if (followStatus == null) {
            followStatus = new MutableLiveData<>();
        }
        return followStatus;
    }

    /**
     * 获取最新删除状态
     */
    public MutableLiveData<Resource<Void>> getClearStatus() {
        if (clearStatus == null) {
            clearStatus = new MutableLiveData<>();
        }
        return clearStatus;
    }

    /**
     * 获取最新搜索结果
     */
    public MutableLiveData<Resource<List<SearchBean>>> getSearchResult() {
        if (searchResult == null) {
            searchResult = new MutableLiveData<>();
        }
        return searchResult;
    }

    /**
     * 获取最近搜索和推荐数据
     */
    public MutableLiveData<Resource<SearchRecommend>> getRecommend() {
        if (recommend == null) {
            recommend = new MutableLiveData<>();
        }
        return recommend;
    }

    /**
     * 获取搜索的类型
     */
    public void loadSearchTypes() {
        // Posts the full list of search categories; a failure posts an error Resource instead,
        // with no list.
        addSubscription(searchApi
                .getSearchTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<SearchType>>() {
                    @Override
                    public void onNext(ArrayList<SearchType> searchTypes) {
                        getSearchTypes().setValue(Resource.success(searchTypes));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getSearchTypes().setValue(Resource.error(throwable));
                    }
                }));
    }

    /**
     * 获取最新全部搜索类型
     */
    public MutableLiveData<Resource<ArrayList<SearchType>>> getSearchTypes() {
        if (searchTypes == null) {
            searchTypes = new MutableLiveData<>();
        }
        return searchTypes;
    }

    /**
     * 获取搜索推荐
     */
    public void loadRecommend() {

        // zip waits for one item from each of the three sources and combines them; if any source
        // fails, the whole result is an error and getRecommend receives Resource.error.
        addSubscription(Observable.zip(
                configService.getConfig("discover_search_words"), // first
                searchApi.holderAndFeeds(), // second
                loadRecentTags(), // third
                (words, placeHolderFeed, recentTags) -> {
                    SearchRecommend recommend = new SearchRecommend();
                    recommend.setHotFeeds(placeHolderFeed.getHotFeeds()); // 推荐数据
                    recommend.setPlaceHolder(placeHolderFeed.getPlaceHolder());
                    // The config value is a comma-separated string: "a,b,c" becomes [a, b, c],
                    // while null or empty yields an empty list, since splitting "" would give one
                    // empty entry.
                    if (!TextUtils.isEmpty(words.getDiscover_search_words())) {
                        recommend.setDiscover_search_words(Arrays.asList(words.getDiscover_search_words().split(",")));
                    } else {
                        recommend.setDiscover_search_words(new ArrayList<>());
                    }

                    // Recent keywords come from loadRecentTags, read in the same pass as the two
                    // network calls.
                    recommend.setRecentTags(recentTags);

                    return recommend;
                })
                .doOnNext(searchRecommend -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SearchRecommend>() {
                    @Override
                    public void onNext(SearchRecommend searchRecommend) {
                        getRecommend().setValue(Resource.success(searchRecommend));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getRecommend().setValue(Resource.error(throwable));
                    }
                }));

    }

    /**
     * 搜索
     *
     * @param keyWord 关键字
     */
    public void loadSearchResult(String keyWord, int page, String types) {
        // The size argument is 4 when types equals TYPE_ALL and 20 for any other value, including
        // null, because equals is called on the constant.
        addSubscription(searchApi
                .searchByTypes(keyWord, page, SearchAllBean.TYPE_ALL.equals(types) ? 4 : 20, types)
                .map(searchResultBean -> cacheSearchResult(types, searchResultBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<SearchBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getSearchResult().setValue(Resource.error(e));
                    }

                    @Override
                    public void onNext(List<SearchBean> searchAllBean) {
                        getSearchResult().setValue(Resource.success(searchAllBean));
                    }
                }));
    }

    /**
     * 关联搜索
     *
     * @param searchAll 关键字
     */
    public void loadAdvice(String searchAll) {
        // Suggestions always use TYPE_ALL, whatever category is being searched.
        addSubscription(searchApi
                .searchAdvice(searchAll, SearchAllBean.TYPE_ALL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getAdvice().setValue(Resource.error(e));
                    }

                    @Override
                    public void onNext(List<String> adviceWords) {
                        getAdvice().setValue(Resource.success(adviceWords));
                    }
                }));
    }

    /**
     * Public bridge to saveHistory that hides its checked Exception from callers; any failure is
     * rethrown unchanged rather than wrapped.
     */
    public void saveHistorySafely(String keyWords, ObservableEmitter o) {
        try {
            saveHistory(keyWords, o);
        } catch (Throwable throwable) {
            // Written as throw so the compiler sees the catch block end; sneakyThrow itself never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same unchecked bridge as saveHistorySafely, here for clearHistory; loadHistorySafely below
     * does the same for loadHistory.
     */
    public void clearHistorySafely(ObservableEmitter o) {
        try {
            clearHistory(o);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void loadHistorySafely(ObservableEmitter o) {
        try {
            loadHistory(o);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // leaves as it is; T is inferred as RuntimeException at the call sites above.
        throw (T) throwable;
    }


}
