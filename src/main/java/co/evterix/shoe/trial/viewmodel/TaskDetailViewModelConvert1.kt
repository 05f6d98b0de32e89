/*
 * Configures a String response's callbacks: the request, success and error stages each pass their
 * lambda receiver to convertRequest, convertSuccess or convertError respectively.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks

class TaskDetailViewModelConvert1(
    private val viewModel: TaskDetailViewModel,
    private val activityId: String,
    private val goodsId: String
) : (ResponseCallbacks<String>) -> Unit {
    override fun invoke(it: ResponseCallbacks<String>) {
        it.onRequest {
            convertRequest(this)
        }.onSuccess {
            convertSuccess(this)
        }.onError {
            convertError(this)
        }
    }
}
