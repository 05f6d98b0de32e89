/*
 * Invoking an instance registers the repository delete for one infoId and sends either outcome to
 * delWeighingInfoResult.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2

// Sends the delete-weighing request and posts the outcome to delWeighingInfoResult.
internal class DelWeighingInfoBlock(private val model: PPScaleViewModel, private val infoId: Int) : (ResponseCallbacks<Void?>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<Void?>) {
        receiver.onRequest {
            model.repository.delWeighingInfo(infoId)
        }.onSuccess {
            model.delWeighingInfoResult.value = Result2.Success(it)
        }.onError {
            // Failures are wrapped rather than thrown, so observers handle them through the same
            // field.
            model.delWeighingInfoResult.value = Result2.Error(it)
        }

    }
}
