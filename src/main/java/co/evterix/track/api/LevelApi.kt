package co.evterix.track.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.UserLevelData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Track levels on the track server; getGuestLevelList serves users who are not logged in.
 */
@PriradexHost(PriradexHost.Host.track)
interface LevelApi {

    @GET("/level/list")
    suspend fun getLevelList(): PriradexResponse<List<TrackLevel>>

    @GET("/guest/level/list")
    suspend fun getGuestLevelList(): PriradexResponse<List<TrackLevel>>

    @GET("/level/userLevelData")
    suspend fun getUserLevelData(@Query("levelId") levelId: Int): PriradexResponse<UserLevelData>
}
