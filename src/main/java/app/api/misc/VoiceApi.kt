/*
 * Records that a voice pack was used by posting its id to the member host; the reply carries no
 * data.
 */
package app.api.misc

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@PriradexHost(PriradexHost.Host.member)
interface VoiceApi {
    /**
     * Form-encoded, so voicePackId goes in the request body rather than the query.
     */
    @POST("/member/voice/updateVoiceUseRecord")
    @FormUrlEncoded
    suspend fun updateVoiceUseRecord(
        @Field("voicePackId") voicePackId: Int,
    ): PriradexResponse<Nothing>?
}
