/*
 * Retrofit interface of suspend calls that list the current user's running shoes and bind or
 * unbind one shoe to a watch type. Bind and unbind send the shoe ID and watch type as form fields
 * and return a PriradexResponse with no payload.
 */
package app.shoe.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.shoe.bean.UserShoe

import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Field

/**
 * By Retrofit URL rules, the list path resolves against the base URL's path, while the two paths
 * with a leading slash resolve from the host root.
 */
@PriradexHost(PriradexHost.Host.wear)
interface WatchShoeApi {

    /**
     * 查看当前用户的跑鞋列表
     */
    @GET("user-shoe-list")
    suspend fun getUserShoeList(): PriradexResponse<List<UserShoe>>

    /**
     * 跑鞋和手表绑定
     *
     * @param userShoeId 跑鞋id
     * @param watchType 手表类型
     */
    @POST("/watchShoeBind/bind")
    @FormUrlEncoded
    suspend fun bindWatchShoe(@Field("userShoeId") userShoeId: Int, @Field("watchType") watchType: String): PriradexResponse<Nothing>

    /**
     * 跑鞋和手表解绑
     *
     * @param userShoeId 跑鞋id
     * @param watchType 手表类型
     */
    @POST("/watchShoeBind/unbind")
    @FormUrlEncoded
    suspend fun unbindWatchShoe(@Field("userShoeId") userShoeId: Int, @Field("watchType") watchType: String): PriradexResponse<Nothing>
}
