package app.net.api.remote

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.bean.UserRunCount

import p.b0.f_2
import p.c_2

/**
 * 获取用户运动统计数据
 */
@PriradexHost(PriradexHost.Host.u)
interface UserRunCountApi {
    /**
     * Takes no parameters. The counts arrive wrapped in PriradexResponse.
     */
    @f_2("/user/getCount")
    fun getUserRunCount(): c_2<PriradexResponse<UserRunCount>>
}
