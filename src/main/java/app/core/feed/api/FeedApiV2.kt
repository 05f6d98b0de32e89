/*
 * Declares the api host's feed calls as suspend Retrofit methods, so a caller awaits each answer
 * inside a coroutine instead of subscribing to it. The bulk reads post the fids in a URL-encoded
 * form body while fixed query strings in the path pick the server's mode; like and delete post a
 * single fid, and the count is a plain GET. All but the two po.aspx posts answer with a
 * PriradexResponse wrapper that the caller unwraps.
 */
package app.core.feed.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.domain.Feed
import co.evterix.feed.bean.FeedCountResult
import co.evterix.feed.bean.api.PostFeedResponse
import co.evterix.feed.bean.api.PostRunResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The feed endpoints of the api host in suspend form (the same paths as LegacyFeedApi, FeedLikeApi
 * and FeedApi).
 */
@PriradexHost(PriradexHost.Host.api)
interface FeedApiV2 {

    /**
     * Both parts of the query string are fixed in the path, so every call asks the same mode; only
     * fids and hasBlackStatus change, and they travel in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("feed/feedListBasicBulk?topicVersion=530&option=getbulk")
    suspend fun getFeeds(@Field("fids") fids: String, @Field("hasBlackStatus") hasBlackStatus: Int): PriradexResponse<List<Feed>>

    /** With the likes and comments of each feed. */
    @FormUrlEncoded
    @POST("feed.aspx?topicVersion=530&option=getbulk")
    suspend fun getFeedsWithResLiks(@Field("fids") fids: String): PriradexResponse<List<Feed>>

    /**
     * Differs from getFeedsWithResLiks only by option=tourist in the path, the guest form of the
     * same read; the body is again just the fids.
     */
    @FormUrlEncoded
    @POST("feed.aspx?topicVersion=530&option=tourist")
    suspend fun getGuestFeedsWithResLiks(@Field("fids") fids: String): PriradexResponse<List<Feed>>

    /**
     * The action is not fixed here: the server reads it from the option field the caller sends
     * with the fid, on the same feed.aspx path as the reads.
     */
    @FormUrlEncoded
    @POST("feed.aspx")
    suspend fun like(@Field("fid") fid: Long, @Field("option") option: String): PriradexResponse<String>

    /**
     * The leading slash makes Retrofit resolve this path from the host's root, while the
     * slash-less paths resolve against the base URL's own path; the two agree only when that base
     * URL has no path.
     */
    @FormUrlEncoded
    @POST("/feed/delete")
    suspend fun deleteFeed(@Field("fid") fid: Long): PriradexResponse<String>

    /**
     * A plain GET with uid in the query string; being slash-less, it resolves relative to the base
     * URL like the reads.
     */
    @GET("feed/count")
    suspend fun getFeedCount(@Query("uid") uid: Int): PriradexResponse<FeedCountResult>

    /** Pictures or a video with text (type 2; the same po.aspx as FeedApi's posts). */
    @FormUrlEncoded
    @POST("po.aspx")
    suspend fun postImgsVideo(
        @Field("type") type: Int, @Field("postTitle") title: String?, @Field("memo") memo: String?,
        @Field("imgs") imgs: String?, @Field("video") video: String?, @Field("videoImage") videoImage: String?,
        @Field("country") country: String?, @Field("province") province: String?, @Field("city") city: String?,
        @Field("visibleType") visibleType: Int, @Field("topics") topics: String?, @Field("topicVersion") topicVersion: Int,
        @Field("feedUuid") feedUuid: String?, @Field("brandUid") brandUid: Int?, @Field("brandFid") brandFid: Long?,
        @Field("isShare") isShare: Boolean
    ): PostFeedResponse

    /** Text only (type 3). */
    @FormUrlEncoded
    @POST("po.aspx")
    suspend fun postTextFeed(
        @Field("type") type: Int, @Field("postTitle") title: String?, @Field("memo") memo: String?,
        @Field("country") country: String?, @Field("province") province: String?, @Field("city") city: String?,
        @Field("visibleType") visibleType: Int, @Field("topics") topics: String?, @Field("topicVersion") topicVersion: Int,
        @Field("feedUuid") feedUuid: String?, @Field("brandUid") brandUid: Int?, @Field("brandFid") brandFid: Long?
    ): PostFeedResponse

    /** A run with its pictures or video (FeedApi.postRun's path). */
    @FormUrlEncoded
    @POST("feed/post/run")
    suspend fun postRunFeed(
        @Field("postRunId") postRunId: Int, @Field("postTitle") title: String?, @Field("memo") memo: String?,
        @Field("imgs") imgs: String?, @Field("video") video: String?, @Field("videoImage") videoImage: String?,
        @Field("country") country: String?, @Field("province") province: String?, @Field("city") city: String?,
        @Field("domainId") domainId: String?, @Field("visibleType") visibleType: Int, @Field("topics") topics: String?,
        @Field("topicVersion") topicVersion: Int, @Field("feedUuid") feedUuid: String?, @Field("isShare") isShare: Boolean
    ): PriradexResponse<PostRunResult>
}
