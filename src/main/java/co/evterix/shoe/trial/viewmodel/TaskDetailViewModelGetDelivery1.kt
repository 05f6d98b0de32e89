/*
 * Requests delivery info for one activity and publishes the outcome to the view model's
 * _deliveryInfoData, wrapped as Success or Error.
 */
package co.evterix.shoe.trial.viewmodel

import co.evterix.shoe.trial.bean.DeliveryInfo
import app.net.result.ResponseCallbacks
import app.net.result.Result2 as RequestResult

class TaskDetailViewModelGetDelivery1(
    private val viewModel: TaskDetailViewModel,
    private val activityId: Int
) : (ResponseCallbacks<DeliveryInfo>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<DeliveryInfo>) {
        callbacks.onRequest {
            viewModel.taskApi.getDelivery(activityId)
        }
        callbacks.onSuccess {
            // Assigning value uses LiveData's setValue, which must run on the main thread.
            viewModel._deliveryInfoData.value = RequestResult.Success(it)
        }
        callbacks.onError {
            // An error replaces any earlier Success, so observers see only the latest outcome.
            viewModel._deliveryInfoData.value = RequestResult.Error(it)
        }
    }
}
