/*
 * Declares one suspend Retrofit GET to /user/clearUserInfo whose ClearUserInfo payload arrives
 * wrapped in PriradexResponse.
 */
package app.network.service

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.middleware.bean.ClearUserInfo
import retrofit2.http.GET

@PriradexHost(PriradexHost.Host.u)
interface ClearUserInfoApi {
    @GET("/user/clearUserInfo")
    suspend fun clearUserInfo(): PriradexResponse<ClearUserInfo>
}
