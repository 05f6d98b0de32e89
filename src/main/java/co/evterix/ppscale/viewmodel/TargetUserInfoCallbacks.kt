/*
 * Captures a target value, item type and member id, and when invoked registers setTargetUser as
 * the request, publishing success or failure as a Result2 in targetResult.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks

// Sends the user's target value and publishes the outcome to the view model's target result.
class TargetUserInfoCallbacks(
        val model: PPScaleViewModel,
        val targetValue: String,
        val itemType: Int,
        val memberId: Int): (ResponseCallbacks<Nothing?>) -> kotlin.Unit {
    override fun invoke(receiver: ResponseCallbacks<Nothing?>) {
        receiver.onRequest {
            val repository = model.repository
            repository.setTargetUser(targetValue, itemType, memberId)
        }
        .onSuccess {
            val result = Result2.Success(it)
            model.targetResult.value = result
        }
        .onError {
            // Error needs an explicit type argument because the error value fixes no payload type.
            val result = Result2.Error<Nothing>(it)
            model.targetResult.value = result
        }
    }
}
