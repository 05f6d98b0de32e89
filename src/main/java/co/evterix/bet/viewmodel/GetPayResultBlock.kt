/*
 * Fetches the pay result for one order through the view model's repository and stores the outcome
 * in the view model's pay-result holder. Success is wrapped in Result2.Success and errors in
 * Result2.Error.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.bet.bean.PayResultInfo

class GetPayResultBlock(
        private val model: BetClassPayViewModel,
        private val orderId: Int
) : (ResponseCallbacks<PayResultInfo>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<PayResultInfo>) {
        callbacks.apply {
            onRequest {
                // The repository is looked up from the model when the request runs, not when the
                // block is built.
                BetClassPayViewModel.betClassPayRepositoryOf(model).fetchSyncJoyrnPay(orderId)
            }.onSuccess {
                BetClassPayViewModel.payResultMutableOf(model).value = Result2.Success(it)
            }.onError {
                BetClassPayViewModel.payResultMutableOf(model).value = Result2.Error(it)
            }
        }
    }

}
