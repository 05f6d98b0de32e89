/*
 * Registers handlers for the recommended race list with the callbacks; each handler holds this
 * object so it can reach the same model.
 */
package co.evterix.middleware.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.talk.bean.MatchInfo

class RecommendRaceRequest(val model: MatchViewModel): (ResponseCallbacks<List<MatchInfo>>) -> Unit {

    override fun invoke(request: ResponseCallbacks<List<MatchInfo>>) {
        request.onRequest(RecommendRaceSuspend(this))
        request.onSuccess(RecommendRaceSuccess(this))
        request.onError(RecommendRaceError(this))
    }

}
