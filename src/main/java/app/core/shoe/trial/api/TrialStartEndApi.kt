/*
 * Retrofit suspend declarations on the api host for shoe trials, with each answer wrapped in
 * PriradexResponse. Ids travel as Int here, while TaskApi sends activityId and goodsId as Strings.
 * The paths start with "/", so they resolve from the host root.
 */
package app.core.shoe.trial.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.trial.bean.TrialAppInfo
import co.evterix.shoe.trial.bean.TrialLucky
import co.evterix.shoe.trial.bean.TrialPastActivityInfo
import co.evterix.shoe.trial.bean.TrialPayStatus
import co.evterix.shoe.trial.bean.TrialShoe
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shoe trials: open trials, applications, payment and the lottery results.
 */
@PriradexHost(PriradexHost.Host.api)
interface TrialStartEndApi {
    @GET("/trial/openList")
    suspend fun openTrialShoes(): PriradexResponse<List<TrialShoe>>

    /**
     * Like openTrialShoes, it takes no parameters; the two differ only by path.
     */
    @GET("/trial/list")
    suspend fun trialShoes(): PriradexResponse<List<TrialShoe>>

    /**
     * Names one trial by goodsId and activityId as query parameters.
     */
    @GET("/trial/appInfo")
    suspend fun appInfo(@Query("goodsId") goodsId: Int, @Query("activityId") activityId: Int): PriradexResponse<TrialAppInfo>

    /**
     * All six fields are sent on every call. verifyCode is the only String among them, and the
     * answer is typed Any.
     */
    @FormUrlEncoded
    @POST("/trial/createPay")
    suspend fun createPay(
        @Field("payPlatform") payPlatform: Int,
        @Field("verifyCode") verifyCode: String,
        @Field("payAmount") payAmount: Int,
        @Field("activityId") activityId: Int,
        @Field("goodsId") goodsId: Int,
        @Field("payType") payType: Int
    ): PriradexResponse<Any>

    // 中签结果
    @GET("/trial/luckyList")
    suspend fun luckyList(): PriradexResponse<List<TrialLucky>>

    /**
     * Paged by pageNum and pageSize, with activityStatus as a filter. pastActivityList below takes
     * the same three parameters on a different path.
     */
    @GET("/trial/pastActivities")
    suspend fun pastActivities(@Query("activityStatus") activityStatus: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): PriradexResponse<List<TrialPastActivityInfo>>

    // 未登录时
    @GET("/trial/pastActivityList")
    suspend fun pastActivityList(@Query("activityStatus") activityStatus: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): PriradexResponse<List<TrialPastActivityInfo>>

    /**
     * Looks up one payment by its Int order id.
     */
    @GET("/trial/payStatus")
    suspend fun payStatus(@Query("orderId") orderId: Int): PriradexResponse<TrialPayStatus>
}
