/*
 * Registers handlers for one page of the user's race sign-ups: the request asks raceApi for page
 * and limit, and each outcome is posted to signMatchLiveData.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.talk.bean.SignMatch

class MatchViewModelGetUserRaceSign1(private val model: MatchViewModel, private val page: Int,
                                     private val limit: Int,private val requestType: RequestType) : (ResponseCallbacks<List<SignMatch>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<SignMatch>>) {
        callbacks.onRequest {
            model.raceApi.getUserRaceSign(page,limit)
        }
        callbacks.onSuccess {
            // Success and error both carry requestType, so an observer can tell which request a
            // list answers.
            model.signMatchLiveData.value = Result2.Success(it,requestType)
        }
        callbacks.onError {
            model.signMatchLiveData.value = Result2.Error(it, requestType)
        }
    }
}
