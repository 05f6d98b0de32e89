/*
 * Acts as a function value over ResponseCallbacks: invoking it configures the receiver with the
 * repository call, then sends either outcome to one view-model field, so observers of
 * addUserInfoResult see success and failure alike.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.PPScaleUserInfo

// Sends the add-user request and posts the outcome to addUserInfoResult.
internal class AddUserInfoBlock(private val model: PPScaleViewModel,
                                private val nick: String,
                                private val gender: Int,
                                private val birthday: String,
                                private val height: Int) : (ResponseCallbacks<PPScaleUserInfo?>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<PPScaleUserInfo?>) {
        receiver.onRequest {
            // The four constructor values are passed through unchanged, with no checks here.
            model.repository.addUserInfo(nick, gender, birthday, height)
        }.onSuccess {
            model.addUserInfoResult.value = Result2.Success(it)
        }.onError {
            model.addUserInfoResult.value = Result2.Error(it)
        }
    }

}
