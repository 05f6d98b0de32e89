/*
 * Fetches task detail for an activity and goods pair and stores the outcome, as Success or Error,
 * in the view model's taskDetailResult.
 */
package co.evterix.shoe.trial.viewmodel

import co.evterix.shoe.trial.bean.TaskDetail
import app.net.result.ResponseCallbacks
import app.net.result.Result2 as RequestResult

class TaskDetailViewModelGetTaskDetail1(
    private val viewModel: TaskDetailViewModel,
    private val activityId: String,
    private val goodsId: String
) : (ResponseCallbacks<TaskDetail>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<TaskDetail>) {
        callbacks.onRequest {
            viewModel.taskApi.getTaskDetail(activityId, goodsId)
        }.onSuccess {
            viewModel.taskDetailResult.value = RequestResult.Success(it)
        }.onError {
            // Wrapping the error in the same result type lets one observer of taskDetailResult
            // handle both outcomes.
            viewModel.taskDetailResult.value = RequestResult.Error(it)
        }
    }
}
