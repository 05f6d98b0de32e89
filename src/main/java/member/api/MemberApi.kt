package member.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.member.bean.Member
import co.evterix.member.bean.VipGoodsData
import co.evterix.member.bean.VipPrivilege
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Every endpoint in this interface goes to the member host.
 */
@PriradexHost(PriradexHost.Host.member)
interface MemberApi {

    @GET("/member/privilege/list")
    suspend fun getPrivilegeList(): PriradexResponse<ArrayList<VipPrivilege>>

    @GET("/member/getMember")
    suspend fun getMember(): PriradexResponse<Member>

    @GET("/member/goodsList")
    suspend fun getGoodsList(): PriradexResponse<List<VipGoodsData>>

    @POST("/member/autoPay/close")
    @FormUrlEncoded
    suspend fun closeAutoPay(@Field("priradex") xx: String = ""): PriradexResponse<Nothing>

}
