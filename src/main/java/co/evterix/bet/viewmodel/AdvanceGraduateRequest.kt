/*
 * Suspending request that, on each invocation, asks the view model's repository to advance the
 * stored classId and returns that response as is.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse

class AdvanceGraduateRequest(
        private val viewModel: BetClassDetailViewModel,
        private val classId: Int) : suspend () -> PriradexResponse<String> {

    override suspend fun invoke(): PriradexResponse<String> {
        return viewModel.repository.advanceGraduate(classId)
    }
}
