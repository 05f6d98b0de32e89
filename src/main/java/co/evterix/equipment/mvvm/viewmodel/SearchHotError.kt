/*
 * Posts the request error to the view model's hot-search result so observers see the failure.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class SearchHotError(val block: SearchHotBlock) : Function1<RequestError, Unit> {
    override fun invoke(it: RequestError) {
        block.viewModel.searchHotResult().value = Result2.Error(it)
    }
}
