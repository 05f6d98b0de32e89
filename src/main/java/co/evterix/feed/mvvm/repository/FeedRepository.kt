/*
 * Fetches feeds from several remote APIs and adds per-user data before returning them to callers.
 * Most list methods first get a page of feed ids and join them with getFidsStr. They then load the
 * full feeds through requestFeedListWithResLiks, which picks the guest or signed-in endpoint.
 * Follow status comes from a second request for the authors' uids, which guests skip, and the
 * apply helpers merge it into the loaded objects in place. Empty or null API data becomes an empty
 * list rather than an error.
 */
package co.evterix.feed.mvvm.repository

import app.core.LoginUserHolder
import app.middleware.provider.AdvertService
import app.core.common.util.gson.GsonProvider
import app.core.feed.api.FeedApiV2
import app.core.feed.api.FeedListApiV3
import app.core.feed.api.ShoeFeedApi
import app.core.topic.api.FeedFollowApiV2
import feed.topic.api.TopicApi2
import app.api.misc.ApiFactory
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.PublicAdvert
import co.evterix.app.bean.User
import co.evterix.app.bean.follow.UserFollowStatus
import co.evterix.app.domain.Feed
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.base.utils.*
import co.evterix.feed.bean.FeedCountResult
import co.evterix.feed.bean.FeedShareResult
import co.evterix.feed.bean.api.PriradexStar
import co.evterix.feed.bean.api.PriradexStarApiBean
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can reuse the protected fetch and merge helpers and the lazily created API
 * clients declared at the bottom.
 */
open class FeedRepository : BaseRepository() {

    /**
     * ApiFactory builds each API client on first access, and the repository reuses it after that.
     */
    private val mFeedListApiV3 by lazy {
        ApiFactory.create(FeedListApiV3::class.java)
    }
    private val mFeedApiV2 by lazy {
        ApiFactory.create(FeedApiV2::class.java)
    }
    private val shoeFeedApi by lazy {
        ApiFactory.create(ShoeFeedApi::class.java)
    }

    /**
     * hasBlackStatus defaults to 1 and is passed to the endpoint unchanged; a null data field
     * yields an empty list.
     */
    protected suspend fun getFeeds(
        fidsStr: String,
        hasBlackStatus: Int = 1
    ): List<Feed> {
        return mFeedApiV2.getFeeds(fids = fidsStr, hasBlackStatus = hasBlackStatus).data ?: ArrayList()
    }

    /**
     * Like and unlike hit the same endpoint with a different action string. The result copies ret
     * and msg and also puts the message text in data, so callers that read data get msg, not the
     * server payload.
     */
    suspend fun likeFeed(fid: Long): PriradexResponse<String> = PriradexResponse<String>().apply {
        val response = mFeedApiV2.like(fid, "like")
        ret = response.ret
        msg = response.msg
        data = response.msg
    }

    suspend fun cancelLike(fid: Long): PriradexResponse<String> = PriradexResponse<String>().apply {
        val response = mFeedApiV2.like(fid, "liked")
        ret = response.ret
        msg = response.msg
        data = response.msg
    }
    suspend fun deleteFeed(fid: Long): PriradexResponse<String>  {
        return mFeedApiV2.deleteFeed(fid)
    }
    suspend fun getBrandFeeds(lastfid: Long, pageSize: Int): List<Feed>  {
        val brandFeeds = shoeFeedApi.getBrandFeeds(lastfid, pageSize).data
        if (brandFeeds.isNullOrEmpty()) {
            return ArrayList()
        } else {

            // The brand endpoint supplies only ids here; the full feed bodies come from the second
            // request.
            val fids = brandFeeds.getFidsStr()
            val feeds = requestFeedListWithResLiks(fids)
            val uids = feeds.asSequence()
                    .map(Feed::user)
                    .map(User::uid)
                    .toMutableList()
            // Drops the signed-in user's own uid from the follow-status query. remove takes out
            // only the first matching entry, so if three feeds are the user's own, two copies of
            // that uid stay in the query.
            uids.remove(LoginUserHolder.getInstance().uid)
            val uidsStr = uids.getUidsStr()
            // Guests get null, which applyFollowStatusToFeeds treats as nothing to merge, so the
            // feeds keep their existing followStatus.
            val followStatus = if (LoginUserHolder.isGuest()) {
                null
            } else {
                feedFollowApiV2.getFollowStatus(uidsStr).data
            }
            return applyFollowStatusToFeeds(feeds, followStatus)

        }
    }

    suspend fun getFeedCount(uid: Int): PriradexResponse<FeedCountResult> {
        return mFeedApiV2.getFeedCount(uid)
    }

    /**
     * Does the same follow-status enrichment as getBrandFeeds, but loads the feeds through
     * getFeeds, the plain endpoint, rather than the res-liks one.
     */
    suspend fun getFeedsWithFollowStatus(fidsStr: String): List<Feed> {
        val list = getFeeds(fidsStr)
        return if (list.isEmpty()) {
            ArrayList()
        } else {
            val uids = list.asSequence()
                    .map(Feed::user)
                    .map(User::uid)
                    .toMutableList()
            uids.remove(LoginUserHolder.getInstance().uid)
            val uidsStr = uids.getUidsStr()
            val followStatus = if (LoginUserHolder.isGuest()) {
                null
            } else {
                feedFollowApiV2.getFollowStatus(uidsStr).data
            }
            applyFollowStatusToFeeds(list, followStatus)
        }
    }

    /**
     * Adds follow status to the result of requestFeedListWithResLiks; getNearByFeeds builds on
     * this method.
     */
    suspend fun getFeedsWithResLiksAndFollowStatus(fidsStr: String): List<Feed> {
        val list = requestFeedListWithResLiks(fidsStr)
        return if (list.isEmpty()) {
            ArrayList()
        } else {
            val uids = list.asSequence()
                    .map(Feed::user)
                    .map(User::uid)
                    .toMutableList()
            uids.remove(LoginUserHolder.getInstance().uid)
            val uidsStr = uids.getUidsStr()
            val followStatus = if (LoginUserHolder.isGuest()) {
                null
            } else {
                feedFollowApiV2.getFollowStatus(uidsStr).data
            }
            applyFollowStatusToFeeds(list, followStatus)
        }
    }

    /**
     * Unlike the brand and nearby paths, this method fetches no follow status; feeds keep whatever
     * followStatus the detail endpoint returned.
     */
    suspend fun getFollowFeedList(lastfid: Long): List<Feed>  {
        val result = mFeedListApiV3.getFollowFeedList(lastfid).data
        return if (result.isNullOrEmpty()) {
            ArrayList()
        } else {
            val fids = result.map { it.fid }
            val fidString = fids.getFidsStr()
            requestFeedListWithResLiks(fidString)
        }
    }

    suspend fun getNearByFeeds(longitude: Long, latitude: Long, lastFid: Long, size: Int): List<Feed>  {
        val result = mFeedListApiV3.getNearByFeeds(longitude, latitude, lastFid, size).data
        return if (result.isNullOrEmpty()) {
            ArrayList()
        } else {
            val fids = result.map { it.fid }
            val fidString = fids.getFidsStr()
            val feedWithResLiks = getFeedsWithResLiksAndFollowStatus(fidString)
            // For each detailed feed, the nearby entry with the same fid supplies distance and
            // nearbyHideStatus. The feeds are changed in place, so the list returned below already
            // carries these values. A feed the detail call did not return is simply absent. The
            // work grows with the number of detailed feeds times the number of nearby entries.
            feedWithResLiks.map { feed ->
                result.forEach { nearByFeed ->
                    if (feed.fid == nearByFeed.fid) {
                        feed.distance = nearByFeed.distance
                        feed.nearbyHideStatus = nearByFeed.nearbyHideStatus
                    }
                }
            }
            feedWithResLiks
        }
    }

    // The advert call is a blocking Rx request, so it runs off the caller's thread
    suspend fun getNearbyFeedAdverts(): MutableList<PublicAdvert> = withContext(Dispatchers.IO) {
            mAdvertProtocol.observeAdverts().toBlocking().first().toMutableList()
        }

    suspend fun shareFeed(fid: Long): PriradexResponse<FeedShareResult> {
        return mFeedListApiV3.shareFeed(fid)
    }

    /**
     * Pages by lastfid like getFollowFeedList and also returns feeds without a follow-status
     * merge.
     */
    suspend fun getUserFeedList(uid: Int, lastfid: Long): List<Feed> {
        val result = mFeedListApiV3.getUserFeedList(uid, lastfid).data
        return if (result.isNullOrEmpty()) {
            ArrayList()
        } else {
            val fidString = result.map { it.fid }.getFidsStr()
            requestFeedListWithResLiks(fidString)
        }
    }

    /**
     * Guests and signed-in users use different endpoints; null data becomes an empty list.
     */
    private suspend fun requestFeedListWithResLiks(fidsStr: String): List<Feed> =
        (if (LoginUserHolder.isGuest()) mFeedApiV2.getGuestFeedsWithResLiks(fidsStr)
        else mFeedApiV2.getFeedsWithResLiks(fidsStr)).data ?: ArrayList()

    suspend fun updateFeedVisibility(fid: Long, longitude: Long, latitude: Long, visibleType: Int, nearbyStatus: Int, type: Int): PriradexResponse<String> {
        return mFeedListApiV3.updateFeedVisibility(fid, longitude, latitude, visibleType, nearbyStatus, type)

    }

    /**
     * Mutates the given feeds and returns the same list instance. Every status is compared with
     * every feed, so if two statuses share a uid, the later one wins. Feeds whose author has no
     * status are left as they are.
     */
    protected fun applyFollowStatusToFeeds(feeds: List<Feed>, followStatues: List<UserFollowStatus>?): List<Feed> = feeds.apply {
        forEach { feed ->
            followStatues?.forEach { status ->
                if (feed.user.uid == status.uid) {
                    feed.user.followStatus = status.followStatus
                }
            }
        }
    }

    /**
     * After the conversion, follow status is merged the same way as in applyFollowStatusToFeeds,
     * matching on star.uid against each status uid.
     */
    protected fun toPriradexStarsWithFollowStatus(apiStars: List<PriradexStarApiBean>, followStatues: List<UserFollowStatus>?): List<PriradexStar> {
        // Converts the API beans by round-tripping through JSON. Only fields whose serialized
        // names match carry over; the rest keep PriradexStar's defaults.
        val starlist: List<PriradexStar> = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(apiStars), PriradexStarListTypeToken().type)
        return starlist.apply {
            forEach { star ->
                followStatues?.forEach { status ->
                    if (star.uid == status.uid) {
                        star.followStatus = status.followStatus
                    }
                }
            }
        }
    }

    /**
     * Does the same in-place follow-status merge for plain User lists and returns the list it was
     * given.
     */
    protected fun applyFollowStatusToUsers(users: List<User>, followStatues: List<UserFollowStatus>?): List<User> = users.apply {
        forEach { user ->
            followStatues?.forEach { status ->
                if (user.uid == status.uid) {
                    user.followStatus = status.followStatus
                }
            }
        }
    }

    // Gson type token for deserializing a list of stars
    private class PriradexStarListTypeToken : TypeToken<List<PriradexStar>>()

    protected val topicApi: TopicApi2 by lazy { ApiFactory.create(TopicApi2::class.java) }
    /**
     * AdvertServiceProvider serves as the lazy initializer, so the advert service is created on
     * first access.
     */
    protected val mAdvertProtocol: AdvertService by lazy(AdvertServiceProvider)
    protected val feedFollowApiV2: FeedFollowApiV2 by lazy { ApiFactory.create(FeedFollowApiV2::class.java) }
}
