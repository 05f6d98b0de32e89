/*
 * Reports a failed add-shoes-comparison request by wrapping the RequestError in Result2.Error and
 * setting it on addShoesComparisonLiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class AddShoesComparisonError(private val callback: AddShoesComparisonCallback) : (RequestError) -> Unit {
    override fun invoke(p1: RequestError) {
        callback.viewModel.addShoesComparisonLiveData.value = Result2.Error(p1)
    }
}
