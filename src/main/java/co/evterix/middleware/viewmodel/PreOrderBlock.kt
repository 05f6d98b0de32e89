/*
 * Connects a pre-pay order request to a response receiver. The request lambda passes all ten
 * constructor values to the view model's raceApi2.prePayOrder. Both outcomes are written to
 * preOrderLiveData.
 */
package co.evterix.middleware.viewmodel

import app.base.flow.net.result.ResponseReceiver
import app.net.result.Result2
import co.evterix.talk.bean.MatchOrderInfo

class PreOrderBlock(
    private val viewModel: MatchViewModel,
    private val cmptId: String,
    private val roadId: String,
    private val orderId: String,
    private val amount: String,
    private val userMapId: String,
    private val uid: String,
    private val verifyCode: String,
    private val payPlatform: Int,
    private val containOwner: Int
) : (ResponseReceiver<MatchOrderInfo>) -> Unit {

    override fun invoke(receiver: ResponseReceiver<MatchOrderInfo>) {
        // Arguments go in constructor order. The lambda body reads them only when the receiver
        // runs it.
        receiver.onRequest { viewModel.raceApi2.prePayOrder(cmptId, roadId, orderId, amount, userMapId, uid, verifyCode, payPlatform, containOwner) }
        receiver.onSuccess { viewModel.preOrderLiveData.setValue(Result2.Success(it)) }
        receiver.onError { viewModel.preOrderLiveData.setValue(Result2.Error(it)) }

    }
}
