/*
 * Wires sending a VIP card into a ResponseCallbacks receiver. sendCardRequest supplies the call,
 * and its outcome goes to whatever sendCardSuccess and sendCardError return for the same view
 * model.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.member.bean.VipSendCard

class SendCardCallbacks(private val viewModel: SendVipViewModel) : (ResponseCallbacks<VipSendCard>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<VipSendCard>) {
        receiver.apply {
            onRequest { sendCardRequest(viewModel) }
                    .onSuccess(sendCardSuccess(viewModel))
                    .onError(sendCardError(viewModel))
        }
    }

}
