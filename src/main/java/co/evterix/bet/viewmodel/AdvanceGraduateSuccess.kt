/*
 * Success handler for the graduation-advance call; it stores the data in advanceResult as Success,
 * passing null through.
 */
package co.evterix.bet.viewmodel

import app.net.result.Result2

class AdvanceGraduateSuccess(
        private val viewModel: BetClassDetailViewModel) : (String?) -> Unit {

    override fun invoke(data: String?) {
        viewModel.advanceResult.value = Result2.Success(data)
    }
}
