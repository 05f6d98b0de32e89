/*
 * Publishes the Int result, which may be null, as Result2.Success on whiteListUserLiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2

class CheckWhiteListUserSuccess(private val callback: CheckWhiteListUserCallback) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        callback.viewModel.whiteListUserLiveData.value = Result2.Success(p1)
    }
}
