/*
 * Configures the class-detail load for classId by handing the builder a repository request plus
 * success and error handlers, all sharing one view model whose detailResult receives the outcome.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.bet.bean.BetClassDetailInfo

class BetClassDetailCallbacks(
        private val viewModel: BetClassDetailViewModel,
        private val classId: Int
) : (ResponseCallbacks<BetClassDetailInfo>) -> Unit {

    override fun invoke(callback: ResponseCallbacks<BetClassDetailInfo>) {
        callback.onRequest(BetClassDetailRequest(viewModel, classId))
                .onSuccess(BetClassDetailSuccess(viewModel))
                .onError(BetClassDetailError(viewModel))
    }
}
