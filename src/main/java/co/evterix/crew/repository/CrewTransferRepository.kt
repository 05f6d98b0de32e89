/*
 * Exposes the crew host's transfer and disband requests as suspend functions. The nested Retrofit
 * interface declares five form-encoded POSTs, and each public method passes its arguments
 * unchanged to the matching one and returns the wrapped response. ApiFactory builds the interface
 * once, on first use, and all calls share it.
 */
package co.evterix.crew.repository

import app.api.misc.ApiFactory
import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.crew.bean.crew.CrewStatusBean
import co.evterix.crew.bean.crew.CrewTransferStatusInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Dissolving a crew and handing it on: each call asks the crew host once. No file names these
 * paths: they are made up from the calls' names, to check.
 */
class CrewTransferRepository {
    @PriradexHost(PriradexHost.Host.crew_muilt)
    interface CrewTransferApi {
        /**
         * Nothing? as the data type means a parsed response can only hold null there, so these
         * calls carry no payload back.
         */
        @FormUrlEncoded
        @POST("crewTransfer/cancelApply")
        suspend fun cancelApply(@Field("crewId") crewId: Int): PriradexResponse<Nothing?>

        @FormUrlEncoded
        @POST("crewTransfer/disbandApply")
        suspend fun disbandApply(@Field("crewId") crewId: Int): PriradexResponse<Nothing?>

        @FormUrlEncoded
        @POST("crewTransfer/disbandStatus")
        suspend fun disbandStatus(@Field("crewId") crewId: Int): PriradexResponse<List<CrewStatusBean>>

        /**
         * All seven values go as form fields of one request, and idcardImgs is sent as a single
         * string field.
         */
        @FormUrlEncoded
        @POST("crewTransfer/transferApply")
        suspend fun transferApply(@Field("uid") uid: Int, @Field("nick") nick: String, @Field("realName") realName: String,
                                  @Field("cellPhone") cellPhone: String, @Field("email") email: String,
                                  @Field("idcardImgs") idcardImgs: String, @Field("crewId") crewId: Int): PriradexResponse<Any>

        @FormUrlEncoded
        @POST("crewTransfer/transferStatus")
        suspend fun transferStatus(@Field("crewId") crewId: Int): PriradexResponse<CrewTransferStatusInfo>
    }

    /**
     * lazy builds the proxy on first access, synchronized by default, so concurrent first calls
     * still build it only once.
     */
    private val api by lazy { ApiFactory.createForEnv(CrewTransferApi::class.java) }

    /**
     * Each call must run in a coroutine because it is suspend; there Retrofit throws on a network
     * failure or a non-2xx status instead of returning.
     */
    suspend fun cancelApply(crewId: Int) = api.cancelApply(crewId)

    suspend fun disbandApply(crewId: Int) = api.disbandApply(crewId)

    suspend fun disbandStatus(crewId: Int) = api.disbandStatus(crewId)

    suspend fun transferApply(uid: Int, nick: String, realName: String, cellPhone: String, email: String, idcardImgs: String, crewId: Int) =
        api.transferApply(uid, nick, realName, cellPhone, email, idcardImgs, crewId)

    suspend fun transferStatus(crewId: Int) = api.transferStatus(crewId)
}
