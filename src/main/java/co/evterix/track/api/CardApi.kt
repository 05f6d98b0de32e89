package co.evterix.track.api

import co.evterix.app.api.PriradexHost
import co.evterix.app.api.PriradexResponse
import co.evterix.track.bean.InviteCardInfo
import co.evterix.track.bean.RecordCardInfo

import p.b0.f_2
import p.b0.t

/**
 * Both calls take a track id; getRecordCardInfo returns challenge card data, getInviteCardInfo
 * invite card data.
 */
@PriradexHost(PriradexHost.Host.track)
interface CardApi {

    /**
     * 获取挑战卡信息
     * @param trackId 跑道 id
     */
    @f_2("/track/userChallengeInfo")
    suspend fun getRecordCardInfo(@t("trackId") trackId: Int): PriradexResponse<RecordCardInfo>

    /**
     * 获取邀请卡信息
     */
    @f_2("/share/inviteCard")
    suspend fun getInviteCardInfo(@t("trackId") trackId: Int): PriradexResponse<InviteCardInfo>
}
