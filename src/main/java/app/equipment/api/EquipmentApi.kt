package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CollectionInfo
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.NavigationItem
import co.evterix.equipment.bean.SpecialGood
import com.google.gson.JsonObject
import p.b0.f
import p.b0.t

/**
 * Every call here suspends, so it must run inside a coroutine.
 */
@PriradexHost(PriradexHost.Host.eq)
interface EquipmentApi {
    /**
     * This gives a full URL instead of a path and returns a raw JsonObject, not a PriradexResponse.
     */
    @f("https://api.runapp.example/GetTimestamp.aspx")
    suspend fun getTimestamp(): JsonObject

    @f("/product/specialGood")
    suspend fun getSpecialGoods(
        @t("uid") uid: Int,
        @t("specialActivityId") specialActivityId: Int,
        @t("bigBrandActivityId") bigBrandActivityId: Int
    ): PriradexResponse<List<SpecialGood>>

    /**
     * 获取 我的收藏 数据
     */
    @f("/recommend/myCollections")
    suspend fun getMyCollections(
        @t("pageNum") pageNum: Int,
        @t("pageSize") pageSize: Int
    ): PriradexResponse<CollectionInfo>
    /**
     * optType defaults to 2, so a call with only productIds sends 2.
     */
    @f("/product/optCollection")
    suspend fun cancelCollection(@t("productIds") productIds: String, @t("optType") optType: Int = 2): PriradexResponse<String>

    /**
     * 加入球鞋对比
     */
    @f("/user/addShoesComparison")
    suspend fun addShoesComparison(@t("pid") pid: String, @t("uid") uid: Int): PriradexResponse<Nothing>

    /**
     * 获取热门排行榜(如果用户未登录)
     */
    @f("/recommend/hotRank4Tourist")
    suspend fun getHotRankForTourist(
        @t("pageNum") pageNum: Int,
        @t("pageSize") pageSize: Int
    ): PriradexResponse<List<CommodityInfo>>

    /**
     * 获取首页导航栏
     */
    @f("/home/nav/list")
    suspend fun getNavigationList(): PriradexResponse<List<NavigationItem>>

    /**
     * 判断用户是否在白名单中
     */
    @f("/cps/checkWhiteListUser")
    suspend fun checkWhiteListUser(): PriradexResponse<Int>

    /**
     * 分页获取推荐列表
     */
    @f("/recommend/list")
    suspend fun getRecommendList(
        @t("pageNum") pageNum: Int,
        @t("pageSize") pageSize: Int
    ): PriradexResponse<List<CommodityInfo>>
}
