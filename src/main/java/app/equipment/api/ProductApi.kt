/*
 * Declares suspend Retrofit GET endpoints for equipment products: category pages, search
 * suggestions, recommendations, a rank list, filtered search and labels. Every call returns its
 * payload wrapped in PriradexResponse, and the interface-level PriradexHost annotation names
 * Host.eq for all of them. Callers must invoke them from a coroutine.
 */
package app.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.CommodityInfo
import co.evterix.equipment.bean.JoyRank
import co.evterix.equipment.bean.Label
import retrofit2.http.GET
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.eq)
interface ProductApi {
    // 品类商品
    @GET("/home/nav/category/productList")
    suspend fun listCategoryProducts(@Query("navSiteId") navSiteId: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize  : Int, @Query("sortType") sortType: Int): PriradexResponse<List<CommodityInfo>>

    /**
     * The type argument is sent unchanged as a query parameter, and the result is a bare list of
     * strings.
     */
    @GET("/index/searchCloum")
    suspend fun getSearchSuggestions(@Query("type") type: Int): PriradexResponse<List<String>>

    // 推荐商品
    @GET("/recommend/moreProducts")
    suspend fun getRecommendedProducts(): PriradexResponse<List<CommodityInfo>>

    @GET("/product/joyRankList")
    suspend fun getJoyRankList(): PriradexResponse<List<JoyRank>>

    // 商品搜索
    @GET("/product/search")
    suspend fun searchProducts(@Query("pageNo") pageNo: Int, @Query("limit") limit: Int, @Query("type") type: Int, @Query("keyword") keyword: String, @Query("begPrice") begPrice: String, @Query("endPrice") endPrice: String, @Query("label") label: String, @Query("sortType") sortType: Int, @Query("shoeId") shoeId: Int, @Query("twoCategoryId") twoCategoryId: Int): PriradexResponse<List<CommodityInfo>>

    /**
     * Labels are requested per type and come back as Label objects.
     */
    @GET("/product/label")
    suspend fun getLabels(@Query("type") type: Int): PriradexResponse<List<Label>>
}
