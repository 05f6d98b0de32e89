/*
 * Turns a delivery-number submission for one activity and goods item into a function over response
 * callbacks; invoke sends the three strings through the task API and writes the reply to
 * submitDeliveryNumResult.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2

// Sends the delivery number and posts the outcome to the view model's result LiveData.
internal class SubmitDeliveryNumBlock(private val viewModel: TaskDetailViewModel,
                                      private val activityId: String,
                                      private val goodsId: String,
                                      private val deliveryNum: String) : (ResponseCallbacks<String>) -> Unit {
    override fun invoke(callback: ResponseCallbacks<String>) {
        // The API is fetched from the view model inside the request lambda, when that lambda runs,
        // not when this block is built.
        callback.onRequest {  TaskDetailViewModel.getTaskApiFrom(viewModel).submitDeliveryNum(activityId, goodsId, deliveryNum) }
                .onSuccess {
                    viewModel.submitDeliveryNumResult.value = Result2.Success(it)
                }.onError {
                    viewModel.submitDeliveryNumResult.value = Result2.Error(it)
                }
    }
}
