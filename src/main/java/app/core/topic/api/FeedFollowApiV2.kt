/*
 * A single suspend Retrofit call on the follow host. All user ids go as one comma-separated toUids
 * form field, and the statuses come back as a list inside PriradexResponse.
 */
package app.core.topic.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.follow.UserFollowStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * FollowApi's follow statuses in suspend form: toUids is "3,7".
 */
@PriradexHost(PriradexHost.Host.follow)
interface FeedFollowApiV2 {

    @FormUrlEncoded
    @POST("/follow/follow-statuses")
    suspend fun getFollowStatus(@Field("toUids") toUids: String): PriradexResponse<List<UserFollowStatus>>
}
