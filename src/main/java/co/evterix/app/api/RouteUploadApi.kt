package co.evterix.app.api

import co.evterix.app.bean.RouteUploadReq
import co.evterix.app.bean.RouteUploadResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Uploads a route of the phone, as a suspend call on RouteApi's host. The path is made up from the
 * callers' names (no file gives it).
 */
@PriradexHost(PriradexHost.Host.rd)
interface RouteUploadApi {

    @POST("route/upload")
    suspend fun uploadRoute(@Body req: RouteUploadReq): PriradexResponse<RouteUploadResult>
}
