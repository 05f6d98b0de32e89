/*
 * Function object that, given response callbacks, requests page pageNo of the route list from the
 * model's repository and stores the reply in the model's route-list result.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.middleware.bean.MineRouteInfo

class GetMineRouteListBlock(
    private val model: MineRouteViewModel,
    private val pageNo: Int
) : (ResponseCallbacks<MutableList<MineRouteInfo>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<MutableList<MineRouteInfo>>) {
        callbacks.onRequest {
            // page size of 20 routes
            getRepository(model).getMineRouteList(pageNo, 20)
        }.onSuccess {
            // Success and error are set through the same getter, each wrapped as a Result2 case.
            getMineRouteResult(model).value = Result2.Success(it)
        }.onError {
            getMineRouteResult(model).value = Result2.Error(it)
        }
    }

}
