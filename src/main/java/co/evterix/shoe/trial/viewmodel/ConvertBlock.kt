/*
 * Sends the conversion request for one activity and goods pair and publishes the string result, or
 * the error, into convertResult.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks

/**
 * 兑换
 */
class ConvertBlock(
        private val viewModel: TaskDetailViewModel,
        private val activityId: String,
        private val goodsId: String
) : ((ResponseCallbacks<String>) -> Unit) {

    override fun invoke(block: ResponseCallbacks<String>) {
        // The block returns nothing, so callers learn the outcome only by observing convertResult.
        block.onRequest { TaskDetailViewModel.getTaskApiFrom(viewModel).convert(activityId, goodsId) }
                .onSuccess { result -> viewModel.convertResult.value = Result2.Success(result) }
                .onError { error -> viewModel.convertResult.value = Result2.Error(error) }
    }

}
