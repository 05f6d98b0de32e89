/*
 * Sends the receipt-confirmation request for one activity and goods pair and stores the returned
 * string, or the error, in confirmReceiptResult as Result2.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks

/**
 * 确认收货
 */
class ConfirmReceiptBlock(
        private val viewModel: TaskDetailViewModel,
        private val activityId: String,
        private val goodsId: String
) : ((ResponseCallbacks<String>) -> Unit) {

    override fun invoke(block: ResponseCallbacks<String>) {
        // Both outcomes write the same LiveData, so observers see only the latest one.
        block.onRequest { TaskDetailViewModel.getTaskApiFrom(viewModel).confirmReceipt(activityId, goodsId) }
                .onSuccess { receipt -> viewModel.confirmReceiptResult.value = Result2.Success(receipt) }
                .onError { error -> viewModel.confirmReceiptResult.value = Result2.Error(error) }
    }

}
