/*
 * Invoking an instance wires the receiver's request, success and error stages in one chain, so
 * both outcomes land in changeUserInfoResult.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2

// Sends the change-user request and posts the outcome to changeUserInfoResult.
internal class ChangeUserInfoBlock(private val model: PPScaleViewModel, private val memberId: Int) : (ResponseCallbacks<Void?>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<Void?>) {
        receiver.onRequest {
            model.repository.changeUserInfo(memberId)
        }.onSuccess {
            // The payload type is Void?, so only the outcome matters to observers.
            model.changeUserInfoResult.value = Result2.Success(it)
        }.onError {
            model.changeUserInfoResult.value = Result2.Error(it)
        }
    }

}
