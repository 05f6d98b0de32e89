/*
 * Asks the view model's repository to join class classId for payPoints and stores the outcome in
 * the view model's join-class holder. Success is wrapped in Result2.Success and errors in
 * Result2.Error.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.bet.bean.PayResultInfo

class JoinClassBlock(
        private val model: BetClassPayViewModel,
        private val classId: Int,
        private val payPoints: Int
) : (ResponseCallbacks<PayResultInfo>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<PayResultInfo>) {
        callbacks.apply {
            onRequest {
                BetClassPayViewModel.betClassPayRepositoryOf(model).fetchJoinClassPay(classId, payPoints)
            }.onSuccess {
                // Success and error write to the same holder, so it keeps only the most recent
                // outcome.
                BetClassPayViewModel.joinClassMutableOf(model).value = Result2.Success(it)
            }.onError {
                BetClassPayViewModel.joinClassMutableOf(model).value = Result2.Error(it)
            }
        }
    }

}
