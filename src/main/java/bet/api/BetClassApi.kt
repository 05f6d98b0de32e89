/*
 * Declares the Retrofit endpoints of the bet-run class service: creating and listing classes, the
 * current user's joined and past classes, class details, members, sponsors, feed and diploma,
 * quitting or graduating early, and paying to join or sponsor. The suspend methods return the body
 * inside a PriradexResponse wrapper; observeCurrentJoinedClasses is the one Rx variant. POST calls
 * are form-encoded, so each @Field goes into the request body, while @Query values go into the
 * URL.
 */
package bet.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.bet.PublicBetRunV2
import co.evterix.bet.bean.BetClassDetailInfo
import co.evterix.bet.bean.BetClassDiploma
import co.evterix.bet.bean.BetClassListBean
import co.evterix.bet.bean.BetRunUserInfo
import co.evterix.bet.bean.PayResultInfo
import co.evterix.bet.bean.ClassFeedResult
import co.evterix.bet.bean.HistoryClassBean
import co.evterix.bet.bean.UserJoinClassBean
import co.evterix.bet.bean.UserLimitsBean
import co.evterix.bet.bean.result.BetClassCreated
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * The PriradexHost annotation picks Host.betclass, which stands for the server every path below is
 * sent to.
 */
@PriradexHost(PriradexHost.Host.betclass)
interface BetClassApi {

    /**
     * Every parameter is a non-null Int or String, so each of the eleven fields is always sent;
     * isPrivate is a number, not a Boolean.
     */
    @FormUrlEncoded
    @POST("/betrun/class/create")
    suspend fun createClass(
        @Field("title") title: String,
        @Field("coverImgUrl") coverImgUrl: String,
        @Field("startRunTime") startRunTime: Int,
        @Field("endRunTime") endRunTime: Int,
        @Field("introInfo") introInfo: String,
        @Field("checkinTimes") checkinTimes: Int,
        @Field("dayRunMeter") dayRunMeter: Int,
        @Field("everyRunPoints") everyRunPoints: Int,
        @Field("isPrivate") isPrivate: Int,
        @Field("maxNum") maxNum: Int,
        @Field("returnMode") returnMode: Int
    ): PriradexResponse<BetClassCreated>
    
    /**
     * The body is a bare list of Int values, with no bean around it.
     */
    @GET("/betrun/user/class/kinds")
    suspend fun listClassKinds(): PriradexResponse<List<Int>>

    @GET("/betrun/user/current/list")
    suspend fun listCurrentJoinedClasses(): PriradexResponse<List<UserJoinClassBean>>

    /**
     * This uses the same path as listCurrentJoinedClasses, exposed as an Rx Observable, and the
     * body maps straight to the list without the PriradexResponse wrapper.
     */
    @GET("/betrun/user/current/list")
    fun observeCurrentJoinedClasses(): Observable<List<UserJoinClassBean>>

    /**
     * The startTime and endTime query values are both required and passed through unchanged.
     */
    @GET("/betrun/user/partin/listbytime")
    suspend fun listPublicRunsByTime(
        @Query("startTime") startTime: Int,
        @Query("endTime") endTime: Int
    ): PriradexResponse<List<PublicBetRunV2>>

    /**
     * Paging is only by pageNum; the page size is not passed.
     */
    @GET("/betrun/user/partin/list")
    suspend fun listHistoryClasses(
        @Query("pageNum") pageNum: Int
    ): PriradexResponse<List<HistoryClassBean>>

    @GET("/betrun/class/list")
    suspend fun listClasses( 
        @Query("dataType") dataType: Int,
        @Query("pageNum") pageNum: Int,
        @Query("checkinTimesFrom") checkinTimesFrom: Int?,
        @Query("checkinTimesTo") checkinTimesTo: Int?,
        @Query("dayRunMeterFrom") dayRunMeterFrom: Int?,
        @Query("dayRunMeterTo") dayRunMeterTo: Int?,
        @Query("everyRunPointsFrom") everyRunPointsFrom: Int?,
        @Query("everyRunPointsTo") everyRunPointsTo: Int?,
        @Query("startRunTimeFrom") startRunTimeFrom: Int?,
        @Query("startRunTimeTo") startRunTimeTo: Int?
    ): PriradexResponse<List<BetClassListBean>>

    /**
     * fid is a Long, unlike the Int ids elsewhere, and is required along with classId.
     */
    @GET("/betrun/class/feed/list")
    suspend fun listClassFeed( 
        @Query("classId") classId: Int,
        @Query("fid") fid: Long
    ): PriradexResponse<List<ClassFeedResult>>

    @GET("/betrun/user/limits")
    suspend fun getUserLimits(): PriradexResponse<UserLimitsBean>

    @GET("/betrun/class/detail")
    suspend fun getClassDetail(@Query("classId") classId: Int): PriradexResponse<BetClassDetailInfo>

    /**
     * Unlike listSponsors, this returns a MutableList, so callers can change the list they
     * receive.
     */
    @GET("/betrun/class/user/list")
    suspend fun listClassUsers(
        @Query("classId") classId: Int,
        @Query("pageNum") pageNum: Int
    ): PriradexResponse<MutableList<BetRunUserInfo>>

    @GET("/betrun/class/sponsorlist")
    suspend fun listSponsors(
        @Query("classId") classId: Int,
        @Query("pageNum") pageNum: Int
    ): PriradexResponse<List<BetRunUserInfo>>

    @GET("/betrun/user/class/diploma")
    suspend fun getDiploma(@Query("classId") classId: Int): PriradexResponse<BetClassDiploma>

    /**
     * The reply is a plain String inside the wrapper, the same as advanceGraduate.
     */
    @FormUrlEncoded
    @POST("/betrun/user/class/quit")
    suspend fun quitClass(@Field("classId") classId: Int): PriradexResponse<String>

    @FormUrlEncoded
    @POST("/betrun/user/advance/graduate")
    suspend fun advanceGraduate(@Field("classId") classId: Int): PriradexResponse<String>

    /**
     * Same form fields as paySponsorClass; only the path differs, so the path alone chooses
     * between joining and sponsoring.
     */
    @FormUrlEncoded
    @POST("/betrun/class/partin/pay")
    suspend fun payJoinClass(
        @Field("classId") classId: Int,
        @Field("payPoints") payPoints: Int
    ): PriradexResponse<PayResultInfo>

    @FormUrlEncoded
    @POST("/betrun/class/sponsor/pay")
    suspend fun paySponsorClass(
        @Field("classId") classId: Int,
        @Field("payPoints") payPoints: Int
    ): PriradexResponse<PayResultInfo>

    /**
     * Returns the same PayResultInfo type as the two pay calls, keyed by an Int orderId.
     */
    @GET("/betrun/order/pay/result")
    suspend fun getPayResult(@Query("orderId") orderId: Int): PriradexResponse<PayResultInfo>

}
