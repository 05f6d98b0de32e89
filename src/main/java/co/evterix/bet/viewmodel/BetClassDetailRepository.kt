/*
 * Wraps BetClassApi for the class detail page. Each suspend method forwards its arguments to one
 * API call and returns the PriradexResponse as it comes, with no caching or mapping of errors
 * here.
 */
package co.evterix.bet.viewmodel

import app.api.misc.ApiFactory
import bet.api.BetClassApi
import co.evterix.app.api.PriradexResponse
import co.evterix.base.coroutine.base.BaseRepository
import co.evterix.bet.bean.BetClassDetailInfo
import co.evterix.bet.bean.BetClassDiploma
import co.evterix.bet.bean.BetRunUserInfo

/**
 * A points class's detail page: the class, its runners and sponsors, the user's diploma, and
 * leaving the class or graduating early (`betrun/...` on [BetClassApi]).
 */
class BetClassDetailRepository : BaseRepository() {
    /**
     * Built on first use through ApiFactory.createForEnv, then shared by every call on this
     * repository.
     */
    private val betClassApi by lazy { ApiFactory.createForEnv(BetClassApi::class.java) }

    suspend fun getBetClassDetail(classId: Int): PriradexResponse<BetClassDetailInfo> =
        betClassApi.getClassDetail(classId)

    /**
     * pageNum passes through unchanged. The user list comes back as a MutableList, while the
     * sponsor list is a read-only List.
     */
    suspend fun getClassUserList(classId: Int, pageNum: Int): PriradexResponse<MutableList<BetRunUserInfo>> =
        betClassApi.listClassUsers(classId, pageNum)

    suspend fun getSponsorList(classId: Int, pageNum: Int): PriradexResponse<List<BetRunUserInfo>> =
        betClassApi.listSponsors(classId, pageNum)

    suspend fun getDiploma(classId: Int): PriradexResponse<BetClassDiploma> = betClassApi.getDiploma(classId)

    suspend fun quitBetRunClass(classId: Int): PriradexResponse<String> = betClassApi.quitClass(classId)

    suspend fun advanceGraduate(classId: Int): PriradexResponse<String> = betClassApi.advanceGraduate(classId)
}
