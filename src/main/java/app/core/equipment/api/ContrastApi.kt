package app.core.equipment.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.equipment.bean.ContrastDetailBean
import co.evterix.equipment.bean.Good
import co.evterix.equipment.bean.GoodMatchInfo
import co.evterix.equipment.bean.Label
import co.evterix.equipment.bean.MyContrastBean
import co.evterix.equipment.bean.RecommendShoe
import co.evterix.equipment.bean.UserShoesCard
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shoe comparison of the equipment host (ContrastRepository): the user's comparison list and
 * browsing history, adding and dropping entries, two shoes compared, the shoes that suit the user,
 * the goods of a label and a good's match. Adding to the comparison is EquipmentApi's
 * /user/addShoesComparison; the other paths are guesses, no file names them.
 */
@PriradexHost(PriradexHost.Host.eq)
interface ContrastApi {
    /** Adds the goods (pid, comma-separated) to the user's comparison. */
    @GET("/user/addShoesComparison")
    suspend fun fetchContrastDetailList(@Query("uid") uid: Int, @Query("pid") pid: String): PriradexResponse<Nothing>

    /** Drops entries (ids, comma-separated) from the browsing history. */
    @GET("/user/delLookHistory")
    suspend fun fetchContrastList(@Query("uid") uid: Int, @Query("id") id: String): PriradexResponse<Nothing>

    /** Drops entries (ids, comma-separated) from the comparison. */
    @GET("/user/delShoesComparison")
    suspend fun fetchContrastRank(@Query("uid") uid: Int, @Query("id") id: String): PriradexResponse<Nothing>

    @GET("/user/findRecommendShoes")
    suspend fun getRecommendShoes(@Query("uid") uid: Int): PriradexResponse<List<RecommendShoe>>

    @GET("/product/label")
    suspend fun getLabels(@Query("uid") uid: Int, @Query("type") type: Int): PriradexResponse<List<Label>>

    @GET("/product/matchInfo")
    suspend fun getGoodMatchInfo(@Query("uid") uid: Int, @Query("id") id: Int): PriradexResponse<GoodMatchInfo>

    @GET("/product/comparisonGoods")
    suspend fun getGoods(@Query("uid") uid: Int, @Query("labelNo") labelNo: Int, @Query("pageNo") pageNo: Int, @Query("limit") limit: Int): PriradexResponse<List<Good>>

    @GET("/user/userShoesCard")
    suspend fun getUserShoesCard(@Query("uid") uid: Int): PriradexResponse<UserShoesCard>

    /** The browsing history, a page at a time. */
    @GET("/user/lookHistory")
    suspend fun getMyContrastPage(@Query("uid") uid: Int, @Query("pageNo") pageNo: Int, @Query("limit") limit: Int): PriradexResponse<List<MyContrastBean>>

    @GET("/user/shoesComparison")
    suspend fun getContrastDetail(@Query("uid") uid: Int, @Query("pid") pid: Int, @Query("comparePid") comparePid: Int): PriradexResponse<ContrastDetailBean>

    /** The user's comparison list, a page at a time. */
    @GET("/user/shoesComparisonList")
    suspend fun getMyContrastList(@Query("uid") uid: Int, @Query("pageNo") pageNo: Int, @Query("limit") limit: Int): PriradexResponse<List<MyContrastBean>>
}
