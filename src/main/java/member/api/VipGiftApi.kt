/*
 * Declares Retrofit suspend endpoints on the member host for giving membership to friends. The
 * card, goods and friend lists are fetched with GET. The gift itself and a check of its words are
 * sent as form-encoded POSTs. Each reply is wrapped in PriradexResponse.
 */
package member.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.member.bean.SearchBirthday
import co.evterix.member.bean.SensitiveWords
import co.evterix.member.bean.VipSendCard
import co.evterix.member.bean.VipSendGoods
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@PriradexHost(PriradexHost.Host.member)
interface VipGiftApi {

    @GET("/member/give/cardList")
    suspend fun getCardList(): PriradexResponse<VipSendCard>

    @GET("/member/give/goodsList")
    suspend fun getGoodsList(): PriradexResponse<List<VipSendGoods>>

    @GET("/member/give/friendList")
    suspend fun getFriendList(): PriradexResponse<List<SearchBirthday>>

    @POST("/member/give/giveToFriend")
    @FormUrlEncoded
    suspend fun giveToFriend(@Field("carId") carId: String, @Field("toUid") toUid: String, @Field("giveWords") giveWords: String): PriradexResponse<String>

    /**
     * Sends the gift message under giveWords, the same field name giveToFriend uses, and returns a
     * SensitiveWords result.
     */
    @POST("/member/give/checkSensitiveWords")
    @FormUrlEncoded
    suspend fun checkSensitiveWords(@Field("giveWords") giveWords: String): PriradexResponse<SensitiveWords>
}
