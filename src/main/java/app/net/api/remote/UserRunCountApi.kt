package app.net.api.remote

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.UserRunCount

import retrofit2.http.GET
import retrofit2.Call

/**
 * 获取用户运动统计数据
 */
@PriradexHost(PriradexHost.Host.u)
interface UserRunCountApi {
    /**
     * Takes no parameters. The counts arrive wrapped in PriradexResponse.
     */
    @GET("/user/getCount")
    fun getUserRunCount(): Call<PriradexResponse<UserRunCount>>
}
