/*
 * Error handler for the graduation-advance call; it replaces advanceResult with an Error wrapping
 * the received RequestError.
 */
package co.evterix.bet.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class AdvanceGraduateError(
        private val viewModel: BetClassDetailViewModel) : (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        viewModel.advanceResult.value = Result2.Error(error)
    }
}
