/*
 * Retrofit suspend declarations on the rd host, for coroutine callers. Every call is a
 * form-encoded POST, and each answer comes wrapped in PriradexResponse. The paths have no leading
 * slash, so they resolve under the base URL's own path.
 */
package app.core.rundomain.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.solnolio.bean.MonthCheckInListBean
import co.evterix.solnolio.bean.NearSmartTrack
import co.evterix.solnolio.bean.SmartTrackActivity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The run domains (solnolio) as suspend calls, on the rd host like SolnoLioApi, whose paths the
 * shared calls take; the smart-track paths are named after their methods.
 */
@PriradexHost(PriradexHost.Host.rd)
interface RunDomainApi {

    /**
     * Sends the city code together with the caller's longitude and latitude as doubles.
     */
    @FormUrlEncoded
    @POST("running/domain/smarttrack/city")
    suspend fun getSmartTrackByCity(@Field("cityCode") cityCode: String, @Field("longitude") longitude: Double,
                                    @Field("latitude") latitude: Double): PriradexResponse<SmartTrackActivity>

    /**
     * The page is chosen by amount and lastfid. Note that the field name is lowercase, while the
     * parameter is lastFid. The answer carries only Long ids.
     */
    @FormUrlEncoded
    @POST("running/domain/feed")
    suspend fun getDomainFeedList(@Field("domainId") domainId: String, @Field("amount") amount: Int,
                                  @Field("lastfid") lastFid: Long): PriradexResponse<List<Long>>

    @FormUrlEncoded
    @POST("running/domain/smarttrack/detail")
    suspend fun getSmartTrackDetail(@Field("domainId") domainId: String): PriradexResponse<SmartTrackActivity>

    @FormUrlEncoded
    @POST("running/domain/checkin/ranking/month")
    suspend fun getMonthCheckInList(@Field("domainId") domainId: String): PriradexResponse<MonthCheckInListBean>

    /**
     * Every figure goes as a String field, so the caller must format distance, runtime, pace,
     * calorie and heart rate itself.
     */
    @FormUrlEncoded
    @POST("running/domain/smarttrack/record")
    suspend fun uploadTrackRecord(@Field("teamid") teamid: String, @Field("distance") distance: String,
                                  @Field("runtime") runtime: String, @Field("altitude") altitude: String,
                                  @Field("pace") pace: String, @Field("calorie") calorie: String,
                                  @Field("heartrate") heartrate: String): PriradexResponse<String>

    @FormUrlEncoded
    @POST("running/domain/smarttrack/near")
    suspend fun getNearSmartTracks(@Field("longitude") longitude: Double, @Field("latitude") latitude: Double,
                                   @Field("cell") cell: String?, @Field("nick") nick: String?,
                                   @Field("gender") gender: String, @Field("birthday") birthday: String?,
                                   @Field("height") height: String, @Field("weight") weight: String,
                                   @Field("faceurl") faceurl: String?): PriradexResponse<NearSmartTrack>

    /**
     * trackid and list are each single strings, so several ids must be joined before the call.
     */
    @FormUrlEncoded
    @POST("running/domain/smarttrack/submit")
    suspend fun submitTrackIds(@Field("trackid") trackid: String, @Field("list") list: String): PriradexResponse<String>
}
