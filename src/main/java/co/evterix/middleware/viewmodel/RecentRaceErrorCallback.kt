/*
 * Stores a failed recent-race request in recentRaceResult by wrapping the RequestError in
 * Result2.Error.
 */
package co.evterix.middleware.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class RecentRaceErrorCallback(private val model: MatchViewModel) : (RequestError) -> Unit {
  override fun invoke(error: RequestError) {
    model.recentRaceResult.value = Result2.Error(error)
  }
}
