/*
 * Publishes a failed recommended race request as Result2.Error on the model's recommend LiveData.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class RecommendRaceError(val request: RecommendRaceRequest): (RequestError) -> Unit {

    override fun invoke(error: RequestError) {
        MatchViewModel.getRecommendLiveData(request.model).value = Result2.Error(error)
    }

}
