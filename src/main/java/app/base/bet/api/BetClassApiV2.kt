package app.base.bet.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.bet.bean.ClassFeedResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A class's topic feed (the bet host's /class/feed/list): the fids posted to a class, from the one after fid (0 for the
 * first page).
 */
@PriradexHost(PriradexHost.Host.bet)
interface BetClassApiV2 {

    @GET("/class/feed/list")
    suspend fun listClassFeed(
        @Query("classId") classId: Int,
        @Query("fid") fid: Long
    ): PriradexResponse<List<ClassFeedResult>>
}
