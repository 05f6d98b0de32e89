package app.base.lib.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Signs an UPYUN form upload: the server answers the signature of method, uri and policy in data.
 * No file names its path: "upyun/signature" is made up from the method's name.
 */
@PriradexHost(PriradexHost.Host.api)
interface SignatureApi {

    @FormUrlEncoded
    @POST("upyun/signature")
    suspend fun getSignature(
        @Field("method") method: String,
        @Field("uri") uri: String,
        @Field("policy") policy: String
    ): PriradexResponse<String>
}
