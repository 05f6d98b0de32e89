package co.evterix.user.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.user.bean.CancelAccountResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Cancelling the signed-in account with the code sent to its phone; data 1 is done. No file names
 * this endpoint: its path and field names are guesses.
 */
@PriradexHost(PriradexHost.Host.api)
interface CancelAccountApi {

    @POST("/user/cancelAccount")
    @FormUrlEncoded
    suspend fun cancelAccount(@Field("cell") cell: String, @Field("code") code: String): PriradexResponse<Int>

    /** Whether the account may be cancelled: ret 0, else the message says why not (a guess too). */
    @GET("/user/checkCancelAccount")
    suspend fun checkAccount(): PriradexResponse<CancelAccountResult?>
}
