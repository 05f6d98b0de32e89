/*
 * Declares the Retrofit calls behind the body scale screens, all of them suspend functions
 * returning a PriradexResponse. Reads of members, weighings, history, reports, figure details and
 * trends use GET with query parameters, and writes send form-encoded POST fields. The PriradexHost
 * annotation names the bodyscale host for the whole interface. Calls that bring back no data are
 * typed with Void or Nothing, and some payload types are nullable.
 */
package co.evterix.ppscale.repository

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.ppscale.bean.BodyRecordItemBean
import co.evterix.ppscale.bean.BodyTrendsData
import co.evterix.ppscale.bean.HistoryDataVoListBean
import co.evterix.ppscale.bean.LastInfoBean
import co.evterix.ppscale.bean.PPScaleItemValueBean
import co.evterix.ppscale.bean.PPScaleUserInfo
import co.evterix.ppscale.bean.VipTag
import co.evterix.ppscale.bean.WeighingData
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The body scale's members, weighings and goals on the bodyscale host, as PPScaleRepository asks
 * for them.
 */
@PriradexHost(PriradexHost.Host.bodyscale)
interface PPScaleApi {

    /**
     * Returns every member of the account in one list; getUserInfo fetches a single member by
     * memberId.
     */
    @GET("/bodyScale/getUserInfoList")
    suspend fun getUserInfoList(): PriradexResponse<List<PPScaleUserInfo>>

    @GET("/bodyScale/getUserInfo")
    suspend fun getUserInfo(@Query("memberId") memberId: Int): PriradexResponse<PPScaleUserInfo>

    /**
     * addUserInfo and register send the same four profile fields, and register also sends status.
     * Both may return no member in the response, hence the nullable type.
     */
    @FormUrlEncoded
    @POST("/bodyScale/addUserInfo")
    suspend fun addUserInfo(@Field("nick") nick: String, @Field("gender") gender: Int,
                            @Field("birthday") birthday: String, @Field("height") height: Int): PriradexResponse<PPScaleUserInfo?>

    @FormUrlEncoded
    @POST("/bodyScale/register")
    suspend fun register(@Field("nick") nick: String, @Field("gender") gender: Int, @Field("birthday") birthday: String,
                         @Field("height") height: Int, @Field("status") status: Int): PriradexResponse<PPScaleUserInfo?>

    @FormUrlEncoded
    @POST("/bodyScale/updateUserInfo")
    suspend fun updateUser(@Field("nick") nick: String, @Field("gender") gender: Int, @Field("birthday") birthday: String,
                           @Field("height") height: Int, @Field("memberId") memberId: Int): PriradexResponse<Nothing?>

    @FormUrlEncoded
    @POST("/bodyScale/changeUserInfo")
    suspend fun changeUserInfo(@Field("memberId") memberId: Int): PriradexResponse<Void?>

    @FormUrlEncoded
    @POST("/bodyScale/deleteUserInfo")
    suspend fun deleteUserInfo(@Field("memberId") memberId: Int): PriradexResponse<Void>

    @GET("/bodyScale/getWeighingData")
    suspend fun getWeighingData(@Query("memberId") memberId: Int): PriradexResponse<WeighingData>

    /**
     * Every map entry becomes one form field named by its key. Retrofit rejects a map with a null
     * key or value. PPScaleRepository.saveWeighingData builds this map.
     */
    @FormUrlEncoded
    @POST("/bodyScale/saveWeighingData")
    suspend fun saveWeighingData(@FieldMap fields: Map<String, String>): PriradexResponse<WeighingData>

    @FormUrlEncoded
    @POST("/bodyScale/delWeighingInfo")
    suspend fun delWeighingInfo(@Field("infoId") infoId: Int): PriradexResponse<Void?>

    @GET("/bodyScale/getLastInfo")
    suspend fun getLastInfo(@Query("memberId") memberId: Int): PriradexResponse<LastInfoBean?>

    /**
     * Paged: pageNum picks the page and pageSize sets its length, and both go out as query
     * parameters.
     */
    @GET("/bodyScale/getHistoryInfos")
    suspend fun getHistoryInfos(@Query("memberId") memberId: Int, @Query("pageNum") pageNum: Int,
                                @Query("pageSize") pageSize: Int): PriradexResponse<List<HistoryDataVoListBean>>

    @GET("/bodyScale/getHealthReport")
    suspend fun getHealthReport(@Query("memberId") memberId: Int, @Query("infoId") infoId: Int): PriradexResponse<List<BodyRecordItemBean>>

    /**
     * Returns one body figure, chosen by itemType, for the weighing infoId of member memberId.
     */
    @GET("/bodyScale/getDictionaryData")
    suspend fun getDictionaryData(@Query("itemType") itemType: Int, @Query("memberId") memberId: Int,
                                  @Query("infoId") infoId: Int): PriradexResponse<PPScaleItemValueBean>

    /**
     * searchType and itemType go to the server as given. The BodyTrendsData that comes back holds
     * one ItemListBean per figure.
     */
    @GET("/bodyScale/getBodyTrends")
    suspend fun getBodyTrendsData(@Query("memberId") memberId: Int, @Query("searchType") searchType: Int,
                                  @Query("itemType") itemType: Int): PriradexResponse<BodyTrendsData>

    /**
     * targetValue travels as text, so the caller formats the number. itemType is sent alongside it
     * in the same form.
     */
    @FormUrlEncoded
    @POST("/bodyScale/setTargetUser")
    suspend fun setTargetUser(@Field("targetValue") targetValue: String, @Field("itemType") itemType: Int,
                              @Field("memberId") memberId: Int): PriradexResponse<Nothing?>

    @GET("/bodyScale/getTag")
    suspend fun getTag(): PriradexResponse<VipTag>
}
