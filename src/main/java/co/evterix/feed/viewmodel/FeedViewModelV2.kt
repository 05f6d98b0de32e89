/*
 * Holds the feed screens' request entry points and the LiveData their results land in. Each load
 * or action method wraps the view model and its own arguments in a block object and hands it to
 * one of BaseViewModel's two launchers. The list loads go through launchMainOther; likes,
 * deletion, counts, share keys and location use launchMainPriradex. The top-level functions below
 * are the like and unlike pieces such blocks use. Each has a request that calls the repository, a
 * success handler that broadcasts the change, and an error handler that posts into likeLiveData.
 */
package co.evterix.feed.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.bean.RequestType
import co.evterix.app.domain.Feed
import co.evterix.app.eventbus.FeedEventManager
import co.evterix.app.eventbus.LikeChangeEvent
import co.evterix.app.util.analytics.AnalyticsManager
import co.evterix.app.util.analytics.AnalyticsProperty
import co.evterix.base.coroutine.base.BaseViewModel
import co.evterix.feed.bean.FeedShareResult
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.mvvm.repository.FeedRepository
import co.evterix.feed.mvvm.repository.RecommendRepository
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The feed lists' and a feed's requests: each starts one of the callbacks of this package, which
 * posts its result to the LiveData named after it.
 */
class FeedViewModelV2 : BaseViewModel() {

    /**
     * The repositories and the notifier are built by the named initializers on first access only.
     * A view model that never starts a request never creates them.
     */
    val feedRepository: FeedRepository by lazy(FeedViewModelV2FeedRepository)
    val feedUpdateNotifier: FeedEventManager by lazy(FeedViewModelV2FeedEventManager)
    val recommendRepository: RecommendRepository by lazy(RecommendRepositoryFactory)

    /**
     * These fields are public and mutable, so any holder can post to them. The accessor functions
     * below hand out only some of them, read-only.
     */
    val followFeedListLiveData = MutableLiveData<Result2<List<Feed>>>()
    val shoeBrandFeedsLiveData = MutableLiveData<Result2<List<Feed>>>()
    val userFeedsLiveData = MutableLiveData<Result2<List<Feed>>>()
    val likeLiveData = MutableLiveData<Result2<String>>()
    val deleteFeedResult = MutableLiveData<Result2<String>>()
    val feedCountResult = MutableLiveData<Result2<Int>>()
    val shareKeyLiveData = MutableLiveData<Result2<FeedShareResult>>()
    val priradexStarsLiveData = MutableLiveData<Result2<List<PriradexStar>>>()
    val nearbyFeedListLiveData = MutableLiveData<Result2<List<Feed>>>()

    /** The nearby list's adverts, asked again on each refresh; its page n shows the one of advertTypes[n - 1]. */
    val nearbyAdverts = mutableListOf<PublicAdvert>()

    /** The types that the advert provider's list holds (46 to 50), one a page. */
    val advertTypes = listOf(46, 47, 48, 49, 50)

    fun followFeedsLiveData(): LiveData<Result2<List<Feed>>> = followFeedListLiveData

    fun starsLiveData(): LiveData<Result2<List<PriradexStar>>> = priradexStarsLiveData

    /** A deletion's result, which a page shows its progress for. */
    fun progressActionLiveData(): LiveData<Result2<String>> = deleteFeedResult

    /** A like's or unlike's error. */
    fun actionLiveData(): LiveData<Result2<String>> = likeLiveData

    /**
     * No paging happens here: lastFid and requestType go unchanged into the block, which decides
     * what they mean.
     */
    fun loadFollowFeeds(lastFid: Long, requestType: RequestType) =
        launchMainOther(FollowFeedListCallbacks(this, requestType, lastFid))

    fun getFeeds(): LiveData<Result2<List<Feed>>> = shoeBrandFeedsLiveData

    fun loadFeeds(lastFid: Long, pageSize: Int, requestType: RequestType) =
        launchMainOther(ShoeBrandFeedsBlock(this, lastFid, pageSize, requestType))

    fun loadUserFeeds(uid: Int, lastFid: Long, requestType: RequestType) =
        launchMainOther(UserFeedsBlock(this, uid, lastFid, requestType))

    fun loadNearbyFeeds(longitude: Long, latitude: Long, lastFid: Long, size: Int, requestType: RequestType, currentPage: Int) =
        launchMainOther(NearbyFeedsCallbacks(this, longitude, latitude, lastFid, size, requestType, currentPage))

    /**
     * analyticsPage travels with the block so that likeSuccess can tag the tracking event with it.
     */
    fun like(fid: Long, analyticsPage: String) = launchMainPriradex(LikeCallbackBlock(this, fid, analyticsPage))

    fun cancelLike(fid: Long) = launchMainPriradex(FeedViewModelV2CancelLike(this, fid))

    fun deleteFeed(fid: Long) = launchMainPriradex(FeedViewModelV2DeleteFeed(this, fid))

    fun loadFeedCount(uid: Int) = launchMainPriradex(FeedViewModelV2GetFeedCount(this, uid))

    fun loadShareKey(feed: Feed) = launchMainPriradex(ShareKeyCallbacks(this, feed))

    fun uploadLocation(fid: Long, longitude: Long, latitude: Long, visibleType: Int, nearbyStatus: Int, type: Int) =
        launchMainPriradex(UploadLocationBlock(this, fid, longitude, latitude, visibleType, nearbyStatus, type))
}

/**
 * Returns a suspend lambda rather than making the call. The repository request runs only when the
 * launcher invokes it, with the fid taken from the block at that moment.
 */
internal fun likeRequest(block: LikeCallbackBlock): suspend () -> PriradexResponse<String> =
    { block.viewModel.feedRepository.likeFeed(block.fid) }

/**
 * The like is tracked under the page that asked for it, and announced on both buses; likeLiveData
 * hears only of errors.
 */
internal fun likeSuccess(block: LikeCallbackBlock): (String) -> Unit = {
    if (!TextUtils.isEmpty(block.analyticsPage)) {
        // Skipped when analyticsPage is null or empty, as TextUtils.isEmpty treats both alike. The
        // event carries a fixed category label and the page, and its last three fields are blank.
        AnalyticsManager.Builder(AnalyticsProperty.LIKE("动态", block.analyticsPage, "", "", "")).buildTrackV2("like")
    }
    LiveEventBus.get("feed_like", LikeChangeEvent::class.java).post(LikeChangeEvent(block.fid, true))
    block.viewModel.feedUpdateNotifier.postLikeUpdate(block.fid, true)
}

/**
 * LiveData.setValue throws off the main thread, so the launcher must call this handler there. Each
 * error replaces the previous value rather than queueing.
 */
internal fun likeError(block: LikeCallbackBlock): (RequestError) -> Unit =
    { block.viewModel.likeLiveData.value = Result2.Error(it) }

internal suspend fun FeedViewModelV2CancelLike.cancelLikeRequest(fid: Long) = viewModel.feedRepository.cancelLike(fid)

/**
 * Mirrors likeSuccess with liked set to false on both buses, and sends no analytics event.
 */
internal fun FeedViewModelV2CancelLike.cancelLikeSuccess(fid: Long) {
    LiveEventBus.get("feed_like", LikeChangeEvent::class.java).post(LikeChangeEvent(fid, false))
    viewModel.feedUpdateNotifier.postLikeUpdate(fid, false)
}

/**
 * Shares likeLiveData with like errors, so an observer cannot tell from the value alone whether a
 * like or an unlike failed.
 */
internal fun FeedViewModelV2CancelLike.cancelLikeError(error: RequestError) {
    viewModel.likeLiveData.value = Result2.Error(error)
}

