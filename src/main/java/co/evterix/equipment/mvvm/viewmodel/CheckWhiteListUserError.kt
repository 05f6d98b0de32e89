/*
 * When the white-list check fails, the RequestError is wrapped in Result2.Error and set on
 * whiteListUserLiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class CheckWhiteListUserError(private val callback: CheckWhiteListUserCallback) : (RequestError) -> Unit {
    override fun invoke(p1: RequestError) {
        callback.viewModel.whiteListUserLiveData.value = Result2.Error(p1)
    }
}
