/*
 * Publishes the recommended race list as Result2.Success on the recommend LiveData; a null list
 * passes through.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import co.evterix.talk.bean.MatchInfo

class RecommendRaceSuccess(val request: RecommendRaceRequest): (List<MatchInfo>?) -> Unit {

    override fun invoke(result: List<MatchInfo>?) {
        MatchViewModel.getRecommendLiveData(request.model).value = Result2.Success(result)
    }

}
