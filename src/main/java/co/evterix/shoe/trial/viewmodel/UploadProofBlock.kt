/*
 * Turns a mission-proof upload into a function over response callbacks; invoke passes the
 * activity, goods, mission, proof URL and operation type to the task API and posts the reply into
 * uploadProofResult.
 */
package co.evterix.shoe.trial.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2

// Uploads the mission proof and posts the outcome to the view model's result LiveData.
internal class UploadProofBlock(private val viewModel: TaskDetailViewModel,
                                private val activityId: String,
                                private val goodsId: String,
                                private val missionId: String,
                                private val missionProofUrl: String,
                                private val operationType: String) : (ResponseCallbacks<String>) -> Unit {
    override fun invoke(callback: ResponseCallbacks<String>) {
        callback.onRequest { TaskDetailViewModel.getTaskApiFrom(viewModel).uploadProof(activityId, goodsId, missionId, missionProofUrl, operationType) }
                .onSuccess {
                    // Success and Error both go to the same LiveData, so an observer sees one
                    // outcome per reply; setValue must be called on the main thread.
                    viewModel.uploadProofResult.value = Result2.Success(it)
                }.onError {
                    viewModel.uploadProofResult.value = Result2.Error(it)
                }
    }
}
