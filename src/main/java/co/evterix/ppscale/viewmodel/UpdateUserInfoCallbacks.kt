/*
 * Captures an edited nick, gender, birthday, height and member id, and when invoked registers
 * updateUser as the request, publishing either outcome as a Result2 in updateResult.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks

// Sends the edited member profile and publishes the outcome to the view model's update result.
class UpdateUserInfoCallbacks(
        val model: PPScaleViewModel,
        val nick: String,
        val gender: Int,
        val birthday: String,
        val height: Int,
        val memberId: Int): (ResponseCallbacks<Nothing?>) -> kotlin.Unit {
    override fun invoke(receiver: ResponseCallbacks<Nothing?>) {
        receiver.onRequest {
            val repository = model.repository
            repository.updateUser(nick, gender, birthday, height, memberId)
        }
        .onSuccess {
            val result = Result2.Success(it)
            // Success and error both write to updateResult, so a reader sees whichever outcome
            // arrived last.
            model.updateResult.value = result
        }
        .onError {
            val result = Result2.Error<Nothing>(it)
            model.updateResult.value = result
        }
    }
}
