/*
 * Fetches labels of one type through the view model's product API and publishes the outcome into
 * its filterLabelResult LiveData.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.Label

class GetFilterLabelBlock(private val model: ProductsSearchViewModel, private val type: Int) : (ResponseCallbacks<List<Label>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<Label>>) {
        callbacks.onRequest {
            // The type given at construction is passed unchanged to getLabels.
            model.productApi.getLabels(type)
        }.onSuccess {
            model.filterLabelResult.value = Result2.Success(it)

        }.onError {
            model.filterLabelResult.value = Result2.Error(it)
        }
    }
}
