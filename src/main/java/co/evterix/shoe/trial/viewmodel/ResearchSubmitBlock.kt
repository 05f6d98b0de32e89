/*
 * Turns a research submission into a function over response callbacks: invoke attaches the API
 * request, then routes the reply into researchSubmitResult as Success or Error.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.shoe.trial.bean.ResearchReq

// Sends the research answers and posts the outcome to the view model's result LiveData.
internal class ResearchSubmitBlock(private val viewModel: TaskDetailViewModel,
                                   private val researchReq: ResearchReq
) : (ResponseCallbacks<Any>) -> Unit {

    override fun invoke(callback: ResponseCallbacks<Any>) {
        callback.onRequest { TaskDetailViewModel.getTaskApiFrom(viewModel).researchSubmit(researchReq) }
                .onSuccess {
                    // Assigning value calls LiveData.setValue, which must be called on the main
                    // thread.
                    viewModel.researchSubmitResult.value = Result2.Success(it)
                }.onError {
                    viewModel.researchSubmitResult.value = Result2.Error(it)
                }
    }
}
