package co.evterix.middleware.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.middleware.bean.race.RaceInfo

// Wires the request, success and error handlers of the user-info call; the handlers reach the view model through this object.
class MatchViewModelGetUserInfo1(val model: MatchViewModel) :
    (ResponseCallbacks<RaceInfo>) -> Unit {
    /**
     * Each factory receives this wrapper rather than the model, so they rely on its public model
     * property.
     */
    override fun invoke(callbacks: ResponseCallbacks<RaceInfo>) {
        callbacks.onRequest(getUserInfoRequest(this))
        callbacks.onSuccess(getUserInfoSuccess(this))
        callbacks.onError(getUserInfoError(this))
    }
}
