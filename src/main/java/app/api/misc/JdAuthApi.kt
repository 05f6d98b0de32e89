/*
 * Sends a third-party authorization code to the callback path on the open host, as a query
 * parameter.
 */
package app.api.misc

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import retrofit2.http.GET
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.open)
interface JdAuthApi {
    /**
     * Nothing as the type argument means the reply carries no usable data value.
     */
    @GET("/3party/jingdong/authorize/callback")
    suspend fun authorizeCallback(
        @Query("code") code: String,
    ): PriradexResponse<Nothing>?
}
