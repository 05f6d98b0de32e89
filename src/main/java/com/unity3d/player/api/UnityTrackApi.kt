package com.unity3d.player.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import com.unity3d.player.bean.TrackResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The track server's virtual path and a run's track card, read as the replay needs them.
 */
@PriradexHost(PriradexHost.Host.track)
interface UnityTrackApi {

    @GET("/track/virtualPath")
    suspend fun getVirtualPath(@Query("trackId") trackId: Int): PriradexResponse<TrackResult>

    @GET("/share/trackRecordCard")
    suspend fun getShareCard(@Query("trackId") trackId: Int, @Query("postRunId") postRunId: Int): PriradexResponse<TrackResult>
}
