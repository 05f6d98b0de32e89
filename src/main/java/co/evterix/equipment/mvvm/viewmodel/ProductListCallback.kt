/*
 * Loads one page of goods for a label and writes the outcome to the view model's product-list
 * LiveData, tagging both success and error with the given request type.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.core.LoginUserHolder
import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.Good

class ProductListCallback(
    private val model: ContrastViewModel,
    private val labelNo: Int,
    private val pageNo: Int,
    private val requestType: RequestType
) : (ResponseCallbacks<List<Good>>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<List<Good>>) {
        receiver.onRequest {
            // The user id is read when the request lambda runs, not when this callback is built,
            // and the page size comes from model.limit.
            ContrastViewModel.repositoryOf(model).getGoods(
                LoginUserHolder.getInstance().uid,
                labelNo,
                pageNo,
                model.limit
            )
        }.onSuccess {
            // This writes through MutableLiveData's value setter, which must run on the main
            // thread.
            model.getProductListResult.value =
                Result2.Success(it, requestType)
        }.onError {
            model.getProductListResult.value =
                Result2.Error(it, requestType)
        }
    }
}
