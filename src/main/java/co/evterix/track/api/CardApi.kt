/*
 * Declares Retrofit suspend endpoints on the PriradexHost track host. Each sends trackId as a
 * query parameter and returns a PriradexResponse wrapper: one for the user's challenge card, one
 * for the invite card.
 */
package co.evterix.track.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.track.bean.InviteCardInfo
import co.evterix.track.bean.RecordCardInfo

import retrofit2.http.GET
import retrofit2.http.Query

@PriradexHost(PriradexHost.Host.track)
interface CardApi {

    /**
     * 获取挑战卡信息
     * @param trackId 跑道 id
     */
    @GET("/track/userChallengeInfo")
    suspend fun getRecordCardInfo(@Query("trackId") trackId: Int): PriradexResponse<RecordCardInfo>

    /**
     * 获取邀请卡信息
     */
    @GET("/share/inviteCard")
    suspend fun getInviteCardInfo(@Query("trackId") trackId: Int): PriradexResponse<InviteCardInfo>
}
