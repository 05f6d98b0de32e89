/*
 * Maps each suspend method to one race-service endpoint and returns its payload inside
 * PriradexResponse, so callers must run it from a coroutine. Every call is a GET with query
 * parameters except prePayOrder, which is a form-encoded POST, and the interface-level
 * PriradexHost annotation tags all methods with Host.trip.
 */
package app.network.service

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.middleware.bean.race.RaceInfo
import co.evterix.talk.bean.MatchInfo
import co.evterix.talk.bean.MatchOrderInfo
import co.evterix.talk.bean.MatchPayCount
import co.evterix.talk.bean.MatchShareInfo
import co.evterix.talk.bean.RunsCareerResult
import co.evterix.talk.bean.SignMatch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.trip)
interface RaceApi {
    /**
     * Every filter is a required non-null String, so Retrofit always sends each key, as status=
     * when the value is empty. pageSize defaults to 20 but comes before pageNo, so a caller that
     * skips it must pass pageNo by name.
     */
    @GET("/geexek/listRacePage")
    suspend fun search(
        @Query("status") status: String,
        @Query("type") type: String,
        @Query("province") province: String,
        @Query("city") city: String,
        @Query("time") time: String,
        @Query("keyword") keyword: String,
        @Query("pageSize") pageSize: Int = 20,
        @Query("pageNo") pageNo: Int,
        @Query("year") year: String,
        @Query("areaType") areaType: String,
    ): PriradexResponse<List<MatchInfo>>

    /**
     * Pages with page and limit, not the pageNo and pageSize that search uses; limit defaults to
     * 20.
     */
    @GET("/geexek/getUserRunsCareer")
    suspend fun getUserRunsCareer(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20
    ): PriradexResponse<RunsCareerResult>

    /**
     * Sends all nine values as a form-encoded body. cmptId and roadId are Strings here, while
     * findRaceItemInfo and saveRaceScore take them as Int.
     */
    @FormUrlEncoded
    @POST("/geexek/prePayOrder")
    suspend fun prePayOrder(
        @Field("cmptId") cmptId: String,
        @Field("roadId") roadId: String,
        @Field("orderId") orderId: String,
        @Field("amount") amount: String,
        @Field("userMapId") userMapId: String,
        @Field("uid") uid: String,
        @Field("verifyCode") verifyCode: String,
        @Field("payPlatform") payPlatform: Int,
        @Field("containOwner") containOwner: Int,
    ): PriradexResponse<MatchOrderInfo>

    @GET("/geexek/getUserRaceSign")
    suspend fun getUserRaceSign(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): PriradexResponse<List<SignMatch>>

    @GET("/user/getUserInfo")
    suspend fun getUserInfo(): PriradexResponse<RaceInfo>

    /**
     * Retrofit leaves out any query parameter whose value is null, so a call with the defaults
     * sends no lat or lng at all. getRecentRace and recentRace4Tourist follow the same rule.
     */
    @GET("/geexek/recommendRace")
    suspend fun getRecommendRace(
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
    ): PriradexResponse<List<MatchInfo>>

    @GET("/geexek/getWait2PayCount")
    suspend fun getWait2PayCount(): PriradexResponse<MatchPayCount>

    @GET("/geexek/findRaceItmeInfo")
    suspend fun findRaceItemInfo(
        @Query("cmptId") cmptId: Int
    ): PriradexResponse<MatchInfo>

    @GET("/geexek/shareRun")
    suspend fun shareRun(): PriradexResponse<MatchShareInfo>

    /**
     * The star projection gives callers no typed payload, so they can only inspect the response
     * wrapper itself.
     */
    @GET("/geexek/saveRaceScore")
    suspend fun saveRaceScore(
        @Query("cmptId") cmptId: Int,
        @Query("roadId") roadId: Int,
        @Query("markTime") markTime: String,
    ): PriradexResponse<*>

    @GET("/geexek/recentRace")
    suspend fun getRecentRace(
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
    ): PriradexResponse<List<MatchInfo>>

    @GET("/geexek/recentRace4Tourist")
    suspend fun recentRace4Tourist(
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
    ): PriradexResponse<List<MatchInfo>>

    @GET("/geexek/hotHitCity")
    suspend fun getHotHitCity(): PriradexResponse<List<String>>
}
