/*
 * Configures a match-info request for one id as a function that the caller applies to a
 * ResponseCallbacks receiver.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.equipment.bean.GoodMatchInfo

class MatchInfoCallback(
    val model: ContrastViewModel,
    val id: Int
) : (ResponseCallbacks<GoodMatchInfo>) -> Unit {

    /**
     * Only the request handler takes the id; the success and error handlers take only the model.
     */
    override fun invoke(receiver: ResponseCallbacks<GoodMatchInfo>) {
        // Request, success and error share one model and id.
        receiver.onRequest(GetMatchInfoRequest(model, id))
            .onSuccess(GetMatchInfoSuccess(model))
            .onError(GetMatchInfoError(model))
    }
}
