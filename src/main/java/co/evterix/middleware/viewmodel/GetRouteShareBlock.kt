/*
 * Function object that, given response callbacks, fetches share data for route routeId under uid
 * and stores the reply as Result2 in the model's route-share result.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.middleware.bean.RouteDetailInfo

class GetRouteShareBlock(
    private val model: MineRouteViewModel,
    private val uid: Int,
    private val routeId: Int
) : (ResponseCallbacks<RouteDetailInfo>) -> Unit {

    override fun invoke(callbacks: ResponseCallbacks<RouteDetailInfo>) {
        callbacks.onRequest {
            getRepository(model).getRouteShare(uid, routeId)
        }.onSuccess {
            // Share replies go through their own getter, apart from detail replies of the same
            // RouteDetailInfo type.
            getRouteShareResult(model).value = Result2.Success(it)
        }.onError {
            getRouteShareResult(model).value = Result2.Error(it)
        }
    }
}
