/*
 * Loads recommended products through the view model's product API and sets success or failure on
 * interestedListResult, tagged with the requestType given at construction.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CommodityInfo

class GetInterestedListBlock(private val model: ProductsSearchViewModel, private val requestType: RequestType) : (ResponseCallbacks<List<CommodityInfo>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<CommodityInfo>>) {
        callbacks.onRequest {
            // The request itself takes no arguments; requestType only travels with the stored
            // result or error.
            model.productApi.getRecommendedProducts()
        }.onSuccess {
            model.interestedListResult.value = Result2.Success(it, requestType)

        }.onError {
            model.interestedListResult.value = Result2.Error(it, requestType)
        }
    }
}
