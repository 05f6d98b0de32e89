/*
 * Sends the share-completion request for one activity and goods pair and publishes the outcome
 * into the view model's completeShareResult as Result2.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.shoe.bean.CompleteShareInfo

/**
 * 完成分享
 */
class CompleteShareBlock(
        private val viewModel: TaskDetailViewModel,
        private val activityId: String,
        private val goodsId: String
) : ((ResponseCallbacks<CompleteShareInfo>) -> Unit) {

    override fun invoke(block: ResponseCallbacks<CompleteShareInfo>) {
        // Assigning value directly on MutableLiveData requires these success and error handlers to
        // run on the main thread.
        block.onRequest { TaskDetailViewModel.getTaskApiFrom(viewModel).completeShare(activityId, goodsId) }
                .onSuccess { info -> viewModel.completeShareResult.value = Result2.Success(info) }
                .onError { error -> viewModel.completeShareResult.value = Result2.Error(error) }
    }

}
