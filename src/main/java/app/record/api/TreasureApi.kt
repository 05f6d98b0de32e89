/*
 * Declares Retrofit calls for treasure-chest endpoints. The calls fetch chests near a latitude and
 * longitude and read one chest's share details by id and type. After a run is uploaded, they also
 * submit lock data and fetch unlock results using the run's post id. Each method returns an
 * unexecuted Call whose body is wrapped in PriradexResponse, and the host is chosen through the
 * PriradexHost annotation.
 */
package app.record.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.record.bean.RunEgg
import co.evterix.record.bean.ShareTreasureInfo
import co.evterix.record.bean.UnLockResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only postAfterRun is form-encoded and sends its values as body fields, while the other calls
 * send query parameters.
 */
@PriradexHost(PriradexHost.Host.treasure)
interface TreasureApi {

    /**
     * 获取某个区域内的宝箱
     * @param latitude 纬度
     * @param longitude 经度
     */
    @GET("/treasure/getNearbyTreasure")
    fun getNearbyTreasure(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Call<PriradexResponse<List<RunEgg>>>

    /**
     * 跑步结束后获取宝箱解锁结果
     * @param postRunId 跑步上传后的perid号
     */
    @GET("/treasure/userTreasureAfterRun")
    fun getUserTreasureAfterRun(@Query("postRunId") postRunId: Long): Call<PriradexResponse<UnLockResult>>


    /**
     * 获取宝箱分享信息
     *
     * @param id 宝箱 id
     * @param type 宝箱类型
     */
    @GET("/treasure/getTreasureInfo")
    fun getTreasureInfo(@Query("id") id: Long, @Query("type") type: Int): Call<PriradexResponse<ShareTreasureInfo>>


    /**
     * 跑步结束提交宝箱
     * @param postRunId 跑步上传后的perid号
     */
    @FormUrlEncoded
    @POST("/treasure/postAfterRun")
    fun postAfterRun(@Field("lockInfo") lockInfo: String, @Field("postRunId") postRunId: Long): Call<PriradexResponse<UnLockResult>>


}
