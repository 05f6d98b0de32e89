/*
 * Reports a failed cancel-collection request by wrapping the RequestError in Result2.Error and
 * storing it in cancelCollectionLiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class CancelCollectionError(private val callback: CancelCollectionCallback) : (RequestError) -> Unit {
    override fun invoke(p1: RequestError) {
        callback.viewModel.cancelCollectionLiveData.value = Result2.Error(p1)
    }
}
