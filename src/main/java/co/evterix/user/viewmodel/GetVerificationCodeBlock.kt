package co.evterix.user.viewmodel

import app.net.result.RequestCallbacks

// Wires the verification code request to the view model's verification code result.
class GetVerificationCodeBlock(
    val viewModel: CancelAccountViewModel,
    val phoneNumber: String,
) : (RequestCallbacks<String>) -> Unit {

    /**
     * Registers request, success and error handlers; the request handler reads phoneNumber from
     * this block.
     */
    override fun invoke(callbacks: RequestCallbacks<String>) {
        callbacks.onRequest(GetVerificationCodeRequest(this))
        callbacks.onSuccess(GetVerificationCodeSuccess(this))
        callbacks.onError(GetVerificationCodeError(this))
    }

}
