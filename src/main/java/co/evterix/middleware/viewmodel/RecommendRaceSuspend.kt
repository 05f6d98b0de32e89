/*
 * Loads recommended races, trying the last known location first and falling back to a query
 * without coordinates.
 */
package co.evterix.middleware.viewmodel

import app.middleware.provider.ProviderRegistry
import co.evterix.app.api.PriradexResponse
import co.evterix.talk.bean.MatchInfo

class RecommendRaceSuspend(val request: RecommendRaceRequest): suspend () -> PriradexResponse<List<MatchInfo>>? {

    override suspend fun invoke(): PriradexResponse<List<MatchInfo>>? {
        // A missing provider or a missing last location both give null here, which skips the
        // located query.
        val location = ProviderRegistry.getLocation()?.lastLocation
        if (location != null)  {
            val result = MatchViewModel.getRaceApi(request.model).getRecommendRace(location.latitude, location.longitude)
            // A null located response also falls back, so the API can be called twice.
            if (result != null) {
                return result
            }
        }
        // No location or no location-based result: query without coordinates
        return MatchViewModel.getRaceApi(request.model).getRecommendRace()
    }

}
