/*
 * Wires one shop-item load into the given callbacks: the request calls the repository with the
 * product, spec and page values, and each success or error is posted to the view model's result
 * data.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.ShopItem

class ShopInfoBlock(
    private val viewModel: DetailViewModel,
    private val pid: Int,
    private val specIds: String,
    private val pageNum: Int,
    private val requestType: RequestType
) : Function1<ResponseCallbacks<List<ShopItem>>, Unit> {
    override fun invoke(api: ResponseCallbacks<List<ShopItem>>) {
        api.onRequest {
            viewModel.getRepository().getShopItems(pid, specIds, pageNum)
        }
        api.onSuccess {
            // The stored requestType is attached to both outcomes, so observers can tell which
            // kind of request a result answers.
            viewModel.getResultLiveData().postValue(Result2.Success(it, requestType))
        }
        api.onError {
            viewModel.getResultLiveData().postValue(Result2.Error(it, requestType))
        }
    }
}
