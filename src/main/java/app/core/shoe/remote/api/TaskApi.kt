/*
 * Retrofit suspend declarations on the api host for a shoe trial's tasks and for a research form.
 * The paths start with "/", so Retrofit resolves them from the host root and ignores any path in
 * the base URL. Most calls name the trial by activityId and goodsId as Strings. getDelivery and
 * getAnimationJump take activityId alone, and getDelivery takes it as an Int. Reads are GETs with
 * query parameters, and changes are form-encoded POSTs, except researchSubmit.
 */
package app.core.shoe.remote.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.AnimationJumpInfo
import co.evterix.shoe.bean.CompleteShareInfo
import co.evterix.shoe.bean.ShoeShareInfo
import co.evterix.shoe.trial.bean.CheckProof
import co.evterix.shoe.trial.bean.DeliveryInfo
import co.evterix.shoe.trial.bean.ResearchInfo
import co.evterix.shoe.trial.bean.ResearchReq
import co.evterix.shoe.trial.bean.ReturnGoods
import co.evterix.shoe.trial.bean.TaskDetail
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * A trial's tasks (the trial shoe's missions, delivery, return and exchange), as TaskDetailViewModel
 * calls them. The paths are guesses (see README).
 */
@PriradexHost(PriradexHost.Host.api)
interface TaskApi {
    @GET("/trial/task/detail")
    suspend fun getTaskDetail(@Query("activityId") activityId: String, @Query("goodsId") goodsId: String): PriradexResponse<TaskDetail>

    /**
     * activityId is an Int here, unlike the String ids used by the other calls.
     */
    @GET("/trial/task/delivery")
    suspend fun getDelivery(@Query("activityId") activityId: Int): PriradexResponse<DeliveryInfo>

    @FormUrlEncoded
    @POST("/trial/task/confirmReceipt")
    suspend fun confirmReceipt(@Field("activityId") activityId: String, @Field("goodsId") goodsId: String): PriradexResponse<String>

    /**
     * All five fields are Strings. The proof is sent as a URL, so any upload of the file happens
     * before this call. operationType is passed through unchecked.
     */
    @FormUrlEncoded
    @POST("/trial/task/uploadProof")
    suspend fun uploadProof(
        @Field("activityId") activityId: String,
        @Field("goodsId") goodsId: String,
        @Field("missionId") missionId: String,
        @Field("missionProofUrl") missionProofUrl: String,
        @Field("operationType") operationType: String
    ): PriradexResponse<String>

    /**
     * Takes the same three ids as uploadProof, as query parameters.
     */
    @GET("/trial/task/checkProof")
    suspend fun checkProof(@Query("activityId") activityId: String, @Query("goodsId") goodsId: String, @Query("missionId") missionId: String): PriradexResponse<CheckProof>

    /**
     * The answer is typed Any, so the caller gets no typed payload, only the wrapper's outcome.
     */
    @FormUrlEncoded
    @POST("/trial/task/clickOtherMission")
    suspend fun clickOtherMission(@Field("activityId") activityId: String, @Field("goodsId") goodsId: String, @Field("missionId") missionId: String): PriradexResponse<Any>

    @GET("/trial/task/waitReturnGoods")
    suspend fun waitReturnGoods(@Query("activityId") activityId: String, @Query("goodsId") goodsId: String): PriradexResponse<ReturnGoods>

    /**
     * deliveryNum is sent as a String, exactly as the caller gives it.
     */
    @FormUrlEncoded
    @POST("/trial/task/submitDeliveryNum")
    suspend fun submitDeliveryNum(@Field("activityId") activityId: String, @Field("goodsId") goodsId: String, @Field("deliveryNum") deliveryNum: String): PriradexResponse<String>

    @FormUrlEncoded
    @POST("/trial/task/convert")
    suspend fun convert(@Field("activityId") activityId: String, @Field("goodsId") goodsId: String): PriradexResponse<String>

    @FormUrlEncoded
    @POST("/trial/task/completeShare")
    suspend fun completeShare(@Field("activityId") activityId: String, @Field("goodsId") goodsId: String): PriradexResponse<CompleteShareInfo>

    @GET("/trial/task/animationJump")
    suspend fun getAnimationJump(@Query("activityId") activityId: String): PriradexResponse<AnimationJumpInfo>

    /**
     * Takes only the full URL. The ShoeShareInfo in the answer is built by the server.
     */
    @FormUrlEncoded
    @POST("/trial/task/addShortUrl")
    suspend fun addShortUrl(@Field("realUrl") realUrl: String): PriradexResponse<ShoeShareInfo>

    /**
     * Not under /trial: bizCode and bizId choose which form's parameters come back.
     */
    @GET("/research/formParam")
    suspend fun researchFormParam(@Query("bizCode") bizCode: String, @Query("bizId") bizId: String): PriradexResponse<ResearchInfo>

    @POST("/research/submit")
    suspend fun researchSubmit(@Body researchReq: ResearchReq): PriradexResponse<Any>
}
