/*
 * Publishes a loaded page of category products as a success result on the view model's live data.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CategoryCommodityItem

internal class ProductsSuccessBlock(
    private val viewModel: NavCategoryViewModel,
    private val requestType: RequestType,
) : (CategoryCommodityItem?) -> Unit {
    override fun invoke(it: CategoryCommodityItem?) {
        // A null item is passed through unchanged.
        viewModel._resultLiveData.value = Result2.Success(it, requestType)
    }
}
