package app.core.feed.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The brands' feeds: the fids of one page after lastFid.
 */
@PriradexHost(PriradexHost.Host.post)
interface ShoeFeedApi {

    @GET("/timeline/brand")
    suspend fun getBrandFeeds(@Query("lastFid") lastFid: Long, @Query("pageSize") pageSize: Int): PriradexResponse<List<Long>>
}
