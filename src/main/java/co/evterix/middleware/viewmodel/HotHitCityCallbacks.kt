/*
 * Sets up the hot-hit city request: it calls raceApi.getHotHitCity, then stores the result in the
 * model's hotHitCityResult as Result2.Success with the city list, or as Result2.Error.
 */
package co.evterix.middleware.viewmodel

import app.net.result.Result2
import app.net.result.ResponseCallbacks

class HotHitCityCallbacks(private val model: MatchViewModel) : ((ResponseCallbacks<List<String>>) -> Unit) {
  override fun invoke(callbacks: ResponseCallbacks<List<String>>) {
    with(callbacks) {
      onRequest { model.raceApi.getHotHitCity() }
      onSuccess { cities ->
        model.hotHitCityResult.value = Result2.Success(cities)
      }
      onError { e -> model.hotHitCityResult.value = Result2.Error(e) }
    }
  }
}
