/*
 * Stores recent-race data in recentRaceResult as Result2.Success, wrapping even a null list
 * unchanged.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import co.evterix.talk.bean.MatchInfo

class RecentRaceSuccessCallback(private val model: MatchViewModel) : ((List<MatchInfo>?) -> Unit) {
  override fun invoke(data: List<MatchInfo>?) {
    model.recentRaceResult.value = Result2.Success(data)
  }
}
