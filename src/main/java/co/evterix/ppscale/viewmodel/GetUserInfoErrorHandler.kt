/*
 * Stores a failed user-info request in model.userInfoResult by wrapping the RequestError as
 * Result2.Error.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

// onError lambda 代理
class GetUserInfoErrorHandler(
    private val model: PPScaleViewModel
) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        model.userInfoResult.value = Result2.Error(error)
    }
}
