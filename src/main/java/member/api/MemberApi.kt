/*
 * Declares Retrofit suspend endpoints for membership. They cover privileges, the member record,
 * goods, order prepayment and status, and automatic-payment contracts. PriradexHost marks the
 * member host, and each call wraps its payload in PriradexResponse. GET calls send query
 * parameters, while POST calls are form-encoded, so each argument goes out as a named form field.
 */
package member.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.member.bean.Member
import co.evterix.member.bean.OrderStatus
import co.evterix.member.bean.PreContract
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.bean.VipPayOrder
import co.evterix.member.bean.VipPrivilege
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.member)
interface MemberApi {

    @GET("/member/privilege/list")
    suspend fun getPrivilegeList(): PriradexResponse<ArrayList<VipPrivilege>>

    @GET("/member/getMember")
    suspend fun getMember(): PriradexResponse<Member>

    @GET("/member/goodsList")
    suspend fun getGoodsList(): PriradexResponse<List<VipGoodsData>>

    /**
     * Sends one form field whose default lets callers pass no argument; the Nothing type means no
     * payload is expected back.
     */
    @POST("/member/autoPay/close")
    @FormUrlEncoded
    suspend fun closeAutoPay(@Field("priradex") xx: String = ""): PriradexResponse<Nothing>

    // The three paths below are guessed: no file of the first commit names them.
    @POST("/member/order/prePay")
    @FormUrlEncoded
    suspend fun prePay(@Field("goodsId") goodsId: String, @Field("payPlatform") payPlatform: Int,
                       @Field("verifyCode") verifyCode: String, @Field("price") price: Long,
                       @Field("toUid") toUid: String, @Field("cardId") cardId: String,
                       @Field("giveWords") giveWords: String): PriradexResponse<VipPayOrder>

    /**
     * Takes the order id as a query parameter and returns that order's OrderStatus.
     */
    @GET("/member/order/status")
    suspend fun checkOrderStatus(@Query("orderId") orderId: String): PriradexResponse<OrderStatus>

    /**
     * Sends the same goodsId and integer payPlatform fields that prePay sends, and returns a
     * PreContract.
     */
    @POST("/member/autoPay/preContract")
    @FormUrlEncoded
    suspend fun preContract(@Field("goodsId") goodsId: String, @Field("payPlatform") payPlatform: Int): PriradexResponse<PreContract>

}
