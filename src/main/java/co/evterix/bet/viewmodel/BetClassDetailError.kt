/*
 * Error handler for the class-detail load; it replaces detailResult with an Error wrapping the
 * received RequestError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class BetClassDetailError(
        private val viewModel: BetClassDetailViewModel
) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        viewModel.detailResult.value = Result2.Error(error)
    }
}
