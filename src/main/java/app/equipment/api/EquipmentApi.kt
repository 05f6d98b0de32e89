/*
 * Retrofit interface on the equipment host whose suspend functions load recommended and hot-ranked
 * commodities, collections, navigation items, special goods and whitelist status, and change
 * collections and shoe comparisons. Paged endpoints take pageNum and pageSize as query parameters.
 * Every call except getTimestamp returns its payload wrapped in PriradexResponse. All methods are
 * suspend, so each must be called from a coroutine.
 */
package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CollectionInfo
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.NavigationItem
import co.evterix.equipment.bean.SpecialGood
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * In Retrofit, an absolute URL such as the one on getTimestamp replaces whatever base URL the
 * service is built with, while the other paths here are relative.
 */
@PriradexHost(PriradexHost.Host.eq)
interface EquipmentApi {
    /**
     * This gives a full URL instead of a path and returns a raw JsonObject, not a PriradexResponse.
     */
    @GET("https://api.runapp.example/GetTimestamp.aspx")
    suspend fun getTimestamp(): JsonObject

    /**
     * The uid and both activity ids are all sent as integer query parameters on one request.
     */
    @GET("/product/specialGood")
    suspend fun getSpecialGoods(
        @Query("uid") uid: Int,
        @Query("specialActivityId") specialActivityId: Int,
        @Query("bigBrandActivityId") bigBrandActivityId: Int
    ): PriradexResponse<List<SpecialGood>>

    /**
     * 获取 我的收藏 数据
     */
    @GET("/recommend/myCollections")
    suspend fun getMyCollections(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): PriradexResponse<CollectionInfo>
    /**
     * All product ids travel in one productIds query string, so more than one id has to be packed
     * into that string by the caller. Callers that omit optType send 2.
     */
    @GET("/product/optCollection")
    suspend fun cancelCollection(@Query("productIds") productIds: String, @Query("optType") optType: Int = 2): PriradexResponse<String>

    /**
     * 加入球鞋对比
     */
    @GET("/user/addShoesComparison")
    suspend fun addShoesComparison(@Query("pid") pid: String, @Query("uid") uid: Int): PriradexResponse<Nothing>

    /** 获取热门排行榜 (the path is guessed from the tourists' one) */
    @GET("/recommend/hotRank")
    suspend fun getHotRank(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): PriradexResponse<List<CommodityInfo>>

    /**
     * 获取热门排行榜(如果用户未登录)
     */
    @GET("/recommend/hotRank4Tourist")
    suspend fun getHotRankForTourist(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): PriradexResponse<List<CommodityInfo>>

    /**
     * 获取首页导航栏
     */
    @GET("/home/nav/list")
    suspend fun getNavigationList(): PriradexResponse<List<NavigationItem>>

    /**
     * 判断用户是否在白名单中
     */
    @GET("/cps/checkWhiteListUser")
    suspend fun checkWhiteListUser(): PriradexResponse<Int>

    /**
     * 分页获取推荐列表
     */
    @GET("/recommend/list")
    suspend fun getRecommendList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): PriradexResponse<List<CommodityInfo>>
}
