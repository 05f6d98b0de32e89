/*
 * Function object that, given response callbacks, fetches detail for route routeId under uid and
 * stores the reply in the model's route-detail result.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.middleware.bean.RouteDetailInfo

class GetRouteInfoBlock(
    private val model: MineRouteViewModel,
    private val uid: Int,
    private val routeId: Int
) : (ResponseCallbacks<RouteDetailInfo>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<RouteDetailInfo>) {
        callbacks.onRequest {
            getRepository(model).getRouteDetail(uid, routeId)
        }.onSuccess {
            // This is a different getter from GetRouteShareBlock's, although both carry
            // RouteDetailInfo.
            getRouteDetailResult(model).value = Result2.Success(it)
        }.onError {
            getRouteDetailResult(model).value = Result2.Error(it)
        }
    }

}
