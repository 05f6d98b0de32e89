/*
 * Declares the post host's timeline and per-feed calls as suspend Retrofit methods; the follow and
 * user timelines return FeedTimeline entries, nearby returns whole Feed objects, and paging passes
 * the last fid seen back as lastFid.
 */
package app.core.feed.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.domain.Feed
import co.evterix.feed.bean.FeedShareResult
import co.evterix.feed.bean.timeline.FeedTimeline
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The timelines (the fids of a list, one page after lastFid) of the post host, in suspend form.
 */
@PriradexHost(PriradexHost.Host.post)
interface FeedListApiV3 {

    @GET("/timeline/follow")
    suspend fun getFollowFeedList(@Query("lastFid") lastFid: Long): PriradexResponse<List<FeedTimeline>>

    /**
     * The Kotlin parameter uid goes out under the query name targetUid.
     */
    @GET("/timeline/user")
    suspend fun getUserFeedList(@Query("targetUid") uid: Int, @Query("lastFid") lastFid: Long): PriradexResponse<List<FeedTimeline>>

    /**
     * Coordinates go out as Long query values, and unlike the other timelines this one takes an
     * explicit page size.
     */
    @GET("/timeline/nearby")
    suspend fun getNearByFeeds(@Query("longitude") longitude: Long, @Query("latitude") latitude: Long,
                               @Query("lastFid") lastFid: Long, @Query("size") size: Int): PriradexResponse<List<Feed>>

    @GET("/feed/feedShareKey")
    suspend fun shareFeed(@Query("fid") fid: Long): PriradexResponse<FeedShareResult>

    /**
     * A form post that changes the feed's visibility, nearby status and location in one request.
     */
    @FormUrlEncoded
    @POST("/feed/visibility")
    suspend fun updateFeedVisibility(@Field("fid") fid: Long, @Field("longitude") longitude: Long, @Field("latitude") latitude: Long,
                                     @Field("visibleType") visibleType: Int, @Field("nearbyStatus") nearbyStatus: Int,
                                     @Field("type") type: Int): PriradexResponse<String>
}
