/*
 * Configures one graduation-advance call by handing the given builder a repository request for
 * classId, plus success and error handlers that store the outcome in advanceResult.
 */
package co.evterix.bet.viewmodel

import app.net.result.ResponseCallbacks

class AdvanceGraduateCallbacks(
        private val viewModel: BetClassDetailViewModel,
        private val classId: Int) : (ResponseCallbacks<String>) -> Unit {

    override fun invoke(callback: ResponseCallbacks<String>) {
        callback.onRequest(AdvanceGraduateRequest(viewModel, classId))
                .onSuccess(AdvanceGraduateSuccess(viewModel))
                .onError(AdvanceGraduateError(viewModel))
    }
}
