package co.evterix.user.viewmodel

import app.net.result.NullableRequestCallbacks
import co.evterix.user.bean.CancelAccountResult

// Wires the account check request to the view model's account result.
class CheckAccountBlock(
    val viewModel: CancelAccountViewModel,
) : (NullableRequestCallbacks<CancelAccountResult>) -> Unit {

    /**
     * Registers request, success and error handlers; each holds this block so it can reach
     * viewModel.
     */
    override fun invoke(callbacks: NullableRequestCallbacks<CancelAccountResult>) {
        callbacks.onRequest(CheckAccountRequest(this))
        callbacks.onSuccess(CheckAccountSuccess(this))
        callbacks.onError(CheckAccountError(this))
    }

}
