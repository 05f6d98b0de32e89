/*
 * On success, ignores the returned string p1 and publishes the callback's own pids as
 * Result2.Success instead.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2

class CancelCollectionSuccess(private val callback: CancelCollectionCallback) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        callback.viewModel.cancelCollectionLiveData.value = Result2.Success(callback.pids)
    }
}
