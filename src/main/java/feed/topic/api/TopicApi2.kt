/*
 * Declares the suspend Retrofit endpoints under /newTopic for topics: share key, info and detail
 * lookups, several paged topic lists, banners, following and voting. Each call suspends until
 * Retrofit returns the parsed PriradexResponse envelope around its payload. GET calls pass their
 * arguments as URL query parameters, and the two POST calls, follow and vote, send form-encoded
 * fields. The interface holds no state and is tagged with PriradexHost.Host.topic.
 */
package feed.topic.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.User
import co.evterix.topic.bean.BannerTopic
import co.evterix.topic.bean.HotTopicEntity
import co.evterix.topic.bean.SearchedTopic
import co.evterix.topic.bean.TopicDetailInfo
import co.evterix.topic.bean.TopicShareKey
import co.evterix.topic.bean.TopicType
import co.evterix.topic.bean.TopicVotes

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.topic)
interface TopicApi2 {

    @GET("/newTopic/topicShareKey")
    suspend fun getTopicShareKey(@Query("topicName") topicName: String): PriradexResponse<TopicShareKey>

    /**
     * Both topicId and topicName are non-null here, so both are always sent, unlike
     * getTopicDetail.
     */
    @GET("/newTopic/topicInfo")
    suspend fun getTopicInfo(@Query("topicId") topicId: Int, @Query("topicName") topicName: String): PriradexResponse<TopicDetailInfo>

    @GET("/newTopic/getRankingTopicListForTourist")
    suspend fun getRankingTopicListForTourist(@Query("lastTopicId") lastTopicId: Int, @Query("page") page: Int, @Query("limit") limit: Int): PriradexResponse<List<SearchedTopic>>

    @GET("/newTopic/topicRecommend")
    suspend fun getTopicRecommend(@Query("limit") limit: Int, @Query("page") page: Int): PriradexResponse<List<SearchedTopic>>

    @FormUrlEncoded
    @POST("/newTopic/follow")
    suspend fun follow(@Field("followType") followType: Int, @Field("topicId") topicId: Int): PriradexResponse<Int>

    @GET("/newTopic/followList")
    suspend fun getFollowList(@Query("topicId") topicId: Int): PriradexResponse<List<User>>

    @GET("/newTopic/getMediaTypeFollowTopicList")
    suspend fun getMediaTypeFollowTopicList(@Query("lastTopicId") lastTopicId: Int, @Query("page") page: Int, @Query("limit") limit: Int): PriradexResponse<List<SearchedTopic>>

    @GET("/newTopic/getTopicBannerList")
    suspend fun getTopicBannerList(): PriradexResponse<List<BannerTopic>>

    @GET("/newTopic/getMediaTypeHotTopicList")
    suspend fun getMediaTypeHotTopicList(@Query("lastTopicId") lastTopicId: Int, @Query("page") page: Int, @Query("limit") limit: Int): PriradexResponse<List<SearchedTopic>>

    /**
     * All five values go out as query parameters, and the payload is a plain list of Int rather
     * than topic objects.
     */
    @GET("/newTopic/topicVoteFeedList")
    suspend fun getTopicVoteFeedList(@Query("topicId") topicId: Int, @Query("topicName") topicName: String, @Query("topicOptionId") topicOptionId: Int,
                                     @Query("page") page: Int, @Query("limit") limit: Int): PriradexResponse<List<Int>>

    @GET("/newTopic/getMediaTypeTopicList")
    suspend fun getMediaTypeTopicList(@Query("topicTypeId") topicTypeId: Int, @Query("lastTopicId") lastTopicId: Int, @Query("page") page: Int, @Query("limit") limit: Int): PriradexResponse<List<SearchedTopic>>

    @GET("/newTopic/getRankingTopicList")
    suspend fun getRankingTopicList(@Query("lastTopicId") lastTopicId: Int, @Query("page") page: Int, @Query("limit") limit: Int): PriradexResponse<List<SearchedTopic>>

    @GET("/newTopic/getMediaTypeList")
    suspend fun getMediaTypeList(@Query("topicVersion") topicVersion: String): PriradexResponse<List<TopicType>>

    @GET("/newTopic/topicDetail")
    suspend fun getTopicDetail(@Query("topicId") topicId: Int?, @Query("topicName") topicName: String,
                               @Query("type") type: Int, @Query("page") page: Int, @Query("firstFeedDateline") firstFeedDateline: Int?): PriradexResponse<HotTopicEntity>

    /**
     * Form-encoded like follow; the response carries a TopicVotes payload instead of an Int.
     */
    @FormUrlEncoded
    @POST("/newTopic/vote")
    suspend fun vote(@Field("topicId") topicId: Int, @Field("topicOptionId") topicOptionId: Int): PriradexResponse<TopicVotes>

}
