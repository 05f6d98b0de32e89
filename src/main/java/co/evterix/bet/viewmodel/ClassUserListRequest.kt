/*
 * Suspending request for one user-list page; each invocation asks the view model's repository for
 * page pageNum of class classId and returns that response unchanged.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.bet.bean.BetRunUserInfo

class ClassUserListRequest(
        private val viewModel: BetClassDetailViewModel,
        private val classId: Int,
        private val pageNum: Int
) : suspend () -> PriradexResponse<MutableList<BetRunUserInfo>> {

    override suspend fun invoke(): PriradexResponse<MutableList<BetRunUserInfo>> {
        return viewModel.repository.getClassUserList(classId, pageNum)
    }
}
