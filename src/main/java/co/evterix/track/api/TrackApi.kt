/*
 * Suspending Retrofit GET calls for the track host, each giving its payload wrapped in
 * PriradexResponse. The level, track and share calls pick their item by an integer query
 * parameter. The /guest paths take the same parameter as the logged-in call they mirror.
 */
package co.evterix.track.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.track.bean.TrackDetail
import co.evterix.track.bean.TrackLevel
import co.evterix.track.bean.TrackRankResult
import co.evterix.track.bean.UserData
import co.evterix.track.bean.UserLastTrackIdBean
import co.evterix.track.bean.UserTrackRank
import co.evterix.track.bean.VirtualTrackData
import co.evterix.track.bean.history.TrackRecordShare
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Tracks on the track server; the ForGuest calls serve users who are not logged in.
 */
@PriradexHost(PriradexHost.Host.track)
interface TrackApi {

    @GET("/track/levelOverview")
    suspend fun getLevelOverview(): PriradexResponse<Nothing>

    @GET("/track/userLastTrackId")
    suspend fun getUserLastTrackId(): PriradexResponse<UserLastTrackIdBean>

    /**
     * Takes a level id, not a track id, and returns one rank entry per track of that level.
     */
    @GET("/track/userTrackRanks")
    suspend fun getUserTrackRanks(@Query("levelId") levelId: Int): PriradexResponse<List<UserTrackRank>>

    @GET("/track/userData")
    suspend fun getUserData(): PriradexResponse<UserData>

    @GET("/track/levelTrackInfo")
    suspend fun getLevelTrackInfo(@Query("levelId") levelId: Int): PriradexResponse<TrackLevel>

    /**
     * Takes the same levelId query as getLevelTrackInfo; only the path differs.
     */
    @GET("/guest/track/levelTrackInfo")
    suspend fun getLevelTrackInfoForGuest(@Query("levelId") levelId: Int): PriradexResponse<TrackLevel>

    @GET("/track/detail")
    suspend fun getTrackDetail(@Query("trackId") trackId: Int): PriradexResponse<TrackDetail>

    @GET("/guest/track/detail")
    suspend fun getTrackDetailForGuest(@Query("trackId") trackId: Int): PriradexResponse<TrackDetail>

    @GET("/track/ranks")
    suspend fun getTrackRanks(@Query("trackId") trackId: Int): PriradexResponse<TrackRankResult>

    @GET("/guest/track/ranks")
    suspend fun getTrackRanksForGuest(@Query("trackId") trackId: Int): PriradexResponse<TrackRankResult>

    /**
     * The card is of one run, so both the track id and the run id go in the query.
     */
    @GET("/share/trackRecordCard")
    suspend fun getShareCard(@Query("trackId") trackId: Int, @Query("postRunId") postRunId: Int): PriradexResponse<TrackRecordShare>

    /**
     * Returns the VirtualTrackData that VirtualTrackDataDao keeps per track id.
     */
    @GET("/track/virtualPath")
    suspend fun getVirtualPath(@Query("trackId") trackId: Int): PriradexResponse<VirtualTrackData>
}
