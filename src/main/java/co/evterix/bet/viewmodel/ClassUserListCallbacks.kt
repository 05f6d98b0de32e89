/*
 * Configures the load of one page of a class's user list by handing the builder a repository
 * request for classId and pageNum, plus handlers that write the outcome into userListResult.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.bet.bean.BetRunUserInfo

class ClassUserListCallbacks(
        private val viewModel: BetClassDetailViewModel,
        private val classId: Int,
        private val pageNum: Int
) : (ResponseCallbacks<MutableList<BetRunUserInfo>>) -> Unit {

    override fun invoke(callback: ResponseCallbacks<MutableList<BetRunUserInfo>>) {
        callback.onRequest(ClassUserListRequest(viewModel, classId, pageNum))
                .onSuccess(ClassUserListSuccess(viewModel))
                .onError(ClassUserListError(viewModel))
    }
}
