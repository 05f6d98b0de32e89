/*
 * Turns a failed product request into an error result on the view model's live data, tagged with
 * its request type.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.bean.RequestType

internal class ProductsErrorBlock(
    private val viewModel: NavCategoryViewModel,
    private val requestType: RequestType,
) : (RequestError) -> Unit {
    override fun invoke(it: RequestError) {
        viewModel._resultLiveData.value = Result2.Error(it, requestType)
    }
}
