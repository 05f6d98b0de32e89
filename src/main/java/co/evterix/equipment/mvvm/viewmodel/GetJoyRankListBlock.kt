/*
 * Requests the joy rank list through the view model's product API and stores the success or error
 * in joyRankResult.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.JoyRank

class GetJoyRankListBlock(private val model: ProductsSearchViewModel) : (ResponseCallbacks<List<JoyRank>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<JoyRank>>) {
        callbacks.onRequest {
            model.productApi.getJoyRankList()
        }.onSuccess {
            model.joyRankResult.value = Result2.Success(it)

        }.onError {
            // An error replaces any earlier value, so observers see only the latest outcome.
            model.joyRankResult.value = Result2.Error(it)
        }
    }
}
