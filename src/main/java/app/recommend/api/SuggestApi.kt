package app.recommend.api

import app.net.api.ImAuthHeader
import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.user.bean.RunFinishBean
import co.evterix.user.bean.SuggestFollows
import co.evterix.user.bean.SuggestGift
import co.evterix.user.bean.SuggestSports
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 推荐页各类推荐信息模块
 */
@PriradexHost(PriradexHost.Host.recommend)
interface SuggestApi {


    /**
     * 运动圈推荐列表
     */
    @GET("/suggest/sports")
    suspend fun loadSportsSuggestions(
        @Query("formType") formType: Int
    ): PriradexResponse<List<SuggestSports>>

    /**
     * 获取礼物推荐
     */
    @GET("/suggest/gift")
    suspend fun loadGiftSuggestion(): PriradexResponse<SuggestGift>

    /**
     * 获取关注推荐
     */
    @FormUrlEncoded
    @POST("/suggest/follows")
    suspend fun loadFollowSuggestions(
            @Field("sportIds") sportIds: String
    ): PriradexResponse<List<SuggestFollows>>

    /**
     * 关注用户
     */
    @ImAuthHeader("msg")
    @FormUrlEncoded
    @POST("/suggest/doFollows")
    suspend fun followUsers(
            @Field("uids") uids: String
    ): PriradexResponse<String>

    /**
     * 跑步结束页的推荐（图片与跳转）
     */
    @GET("/suggest/runFinish")
    suspend fun loadRunFinishBean(
            @Query("postRunId") postRunId: Int
    ): PriradexResponse<RunFinishBean>
}
