/*
 * Sets up the request for one match's info, using the cmptId given at construction. It stores the
 * outcome in matchInfoResult, as Result2.Success with the MatchInfo or Result2.Error with the
 * failure.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks
import co.evterix.talk.bean.MatchInfo

class MatchInfoCallbacks(private val model: MatchViewModel,
                         private val cmptId: Int) : ((ResponseCallbacks<MatchInfo>) -> Unit) {
  override fun invoke(callbacks: ResponseCallbacks<MatchInfo>) {
    with(callbacks) {
      onRequest { model.raceApi.findRaceItemInfo(cmptId) }
      onSuccess { matchInfo ->
        model.matchInfoResult.value = Result2.Success(matchInfo)
      }
      onError { e -> model.matchInfoResult.value = Result2.Error(e) }
    }
  }
}
