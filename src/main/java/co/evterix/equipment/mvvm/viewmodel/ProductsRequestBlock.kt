/*
 * Registers the three stages of a product request on a callbacks object: fetch the page, then
 * publish either a success or an error to the view model.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CategoryCommodityItem

internal class ProductsRequestBlock(
    private val viewModel: NavCategoryViewModel,
    private val navId: Int,
    private val pageNum: Int,
    private val requestType: RequestType,
) : (ResponseCallbacks<CategoryCommodityItem>) -> Unit {
    override fun invoke(callback: ResponseCallbacks<CategoryCommodityItem>) {
        callback.onRequest(ProductsFetchBlock(viewModel, navId, pageNum))
        // Both outcome handlers get the same requestType, so either result carries it.
        callback.onSuccess(ProductsSuccessBlock(viewModel, requestType))
        callback.onError(ProductsErrorBlock(viewModel, requestType))
    }
}
