/*
 * Declares one Retrofit call that downloads from any full URL given at call time.
 */
package app.api.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadApi {

    /**
     * Streaming keeps the body unbuffered, so the caller reads and closes it.
     */
    @GET
    @Streaming
    suspend fun downloadFile(
        @Url url: String,
    ): ResponseBody?
}
