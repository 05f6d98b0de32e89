/*
 * Fetches node info for group photos from the groupphoto host.
 */
package app.voice.onlinehorse.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.app.running.onlinehorse.groupphoto.GroupPhotoData
import retrofit2.Call
import retrofit2.http.GET

/**
 * Describe:群照片
 */
@PriradexHost(PriradexHost.Host.groupphoto)
interface GroupPhotoApi {
    @GET("/shangma/node/getShangmaNodeInfo")
    fun getNodeInfo(): Call<PriradexResponse<GroupPhotoData>>
}
