/*
 * Builds a request block over ResponseCallbacks that registers a member through the view model's
 * repository and sets the outcome on registerResult as Success or Error.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.PPScaleUserInfo

/**
 * 注册成员 Fetch
 *
 */
class RegisterRequestBlock(
    val viewModel: PPScaleViewModel,
    val nick: String,
    val gender: Int,
    val birthday: String,
    val height: Int,
    val status: Int
) : (ResponseCallbacks<PPScaleUserInfo?>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<PPScaleUserInfo?>) {
        //网路请求
        receiver.onRequest {
            // All five constructor values are passed through unchanged, in constructor order.
            viewModel.repository.register(nick, gender, birthday, height, status)
        }
            .onSuccess {
                viewModel.registerResult.setValue(Result2.Success(it))
            }.onError {
                // Failures share registerResult with successes.
                viewModel.registerResult.setValue(Result2.Error(it))
            }
    }
}
