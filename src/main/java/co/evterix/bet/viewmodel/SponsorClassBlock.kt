/*
 * Asks the view model's repository to sponsor class classId for payPoints and stores the outcome
 * in the view model's sponsor-class holder. Success is wrapped in Result2.Success and errors in
 * Result2.Error.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.bet.bean.PayResultInfo

class SponsorClassBlock(
        private val model: BetClassPayViewModel,
        private val classId: Int,
        private val payPoints: Int
) : (ResponseCallbacks<PayResultInfo>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<PayResultInfo>) {
        callbacks.apply {
            onRequest {
                // classId and payPoints are passed on unchanged, so a zero or negative value
                // reaches the repository as is.
                BetClassPayViewModel.betClassPayRepositoryOf(model).fetchSponsorClassPay(classId, payPoints)
            }.onSuccess {
                BetClassPayViewModel.sponsorClassMutableOf(model).value = Result2.Success(it)
            }.onError {
                BetClassPayViewModel.sponsorClassMutableOf(model).value = Result2.Error(it)
            }
        }
    }

}
