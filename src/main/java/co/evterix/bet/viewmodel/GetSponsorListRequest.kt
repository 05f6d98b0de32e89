/*
 * A suspending call that passes the stored classId and pageNum unchanged to the repository's
 * getSponsorList and returns its raw PriradexResponse.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.bet.bean.BetRunUserInfo

class GetSponsorListRequest(private val model: BetClassDetailViewModel, private val classId: Int, private val pageNum: Int) :
        suspend () -> PriradexResponse<List<BetRunUserInfo>> {
    override suspend fun invoke(): PriradexResponse<List<BetRunUserInfo>> =
            model.repository.getSponsorList(classId, pageNum)
}
