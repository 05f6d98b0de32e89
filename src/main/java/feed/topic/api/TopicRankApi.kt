/*
 * Declares suspend Retrofit GET endpoints under /topickol for rank, share rank, user statistics,
 * share mission and user label, each returning a PriradexResponse envelope.
 */
package feed.topic.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.topic.bean.TopicContribution
import co.evterix.topic.bean.TopicRankResult
import co.evterix.topic.bean.UserLabel

import retrofit2.http.GET
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.topickol)
interface TopicRankApi {

    @GET("/topickol/rank")
    suspend fun getRank(@Query("weekTime") weekTime: Long): PriradexResponse<TopicRankResult>

    /**
     * With Nothing as the type argument, no payload value can exist, so callers rely on the
     * envelope alone.
     */
    @GET("/topickol/shareRank")
    suspend fun getShareRank(): PriradexResponse<Nothing>

    @GET("/topickol/user/statistics")
    suspend fun getUserStatistics(): PriradexResponse<TopicContribution>

    @GET("/topickol/shareTopicMission")
    suspend fun shareTopicMission(@Query("topicId") topicId: Int): PriradexResponse<Nothing>


    @GET("/topickol/user/label")
    suspend fun getUserLabel(@Query("uid") uid: Int): PriradexResponse<UserLabel>
}
