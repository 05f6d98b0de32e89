/*
 * Registers the loader, success and error handlers for the recent race list, each holding this
 * object to reach the model.
 */
package co.evterix.middleware.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.talk.bean.MatchInfo

class RecentRaceRequest(val model: MatchViewModel): (ResponseCallbacks<List<MatchInfo>>) -> Unit {

    override fun invoke(request: ResponseCallbacks<List<MatchInfo>>) {
        request.onRequest(RecentRaceSuspend(this))
        request.onSuccess(RecentRaceSuccess(this))
        request.onError(RecentRaceError(this))
    }

}
