/*
 * Registers handlers for one page of the user's running career: the request passes only page to
 * raceApi, and the result or error goes to runsCareerLiveData tagged with requestType.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.talk.bean.RunsCareerResult

class MatchViewModelGetUserRunsCareer1(private val model: MatchViewModel, private val page: Int,
                                       private val requestType: RequestType) : (ResponseCallbacks<RunsCareerResult>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<RunsCareerResult>) {
        callbacks.onRequest {
            // the page size is left at the API's default
            model.raceApi.getUserRunsCareer(page)
        }
        callbacks.onSuccess {
            model.runsCareerLiveData.value = Result2.Success(it, requestType)
        }
        callbacks.onError {
            // An error replaces any earlier success in runsCareerLiveData, so observers see only
            // the latest outcome.
            model.runsCareerLiveData.value = Result2.Error(it,requestType)
        }
    }
}
