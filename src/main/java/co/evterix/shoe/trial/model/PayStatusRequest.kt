/*
 * Fetches the payment status of one order through the view model's repository and writes the
 * outcome into payStatusResult, as success or error; it runs when invoked with a
 * ResponseCallbacks.
 */
package co.evterix.shoe.trial.model

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.trial.bean.TrialPayStatus

/**
 * 付款状态查询
 */
internal class PayStatusRequest(
    private val model: TrialShoeViewModel,
    private val orderId: Int
) : ((ResponseCallbacks<TrialPayStatus>) -> Unit) {
    override fun invoke(callbacks: ResponseCallbacks<TrialPayStatus>) {
        callbacks.onRequest {
            model.repository.getPayStatus(orderId)
        }.onSuccess {
            model.payStatusResult.value = Result2.Success(it)
        }.onError {
            model.payStatusResult.value = Result2.Error(it)
        }
    }
}
