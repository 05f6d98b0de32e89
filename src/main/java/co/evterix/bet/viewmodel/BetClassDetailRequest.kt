/*
 * Suspending request for the class-detail load; each invocation fetches the detail of the stored
 * classId from the view model's repository and returns that response as is.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.bet.bean.BetClassDetailInfo

class BetClassDetailRequest(
        private val viewModel: BetClassDetailViewModel,
        private val classId: Int) : suspend () -> PriradexResponse<BetClassDetailInfo> {

    override suspend fun invoke(): PriradexResponse<BetClassDetailInfo> {
        return viewModel.repository.getBetClassDetail(classId)
    }
}
