/*
 * Fetches recent races for the model, trying a location-based query first when a last location is
 * known. Each query goes to the tourist endpoint for guests and the regular endpoint otherwise.
 */
package co.evterix.middleware.viewmodel

import app.core.LoginUserHolder
import app.base.core.provider.protocol.ProtocolsV2
import co.evterix.app.api.PriradexResponse
import co.evterix.talk.bean.MatchInfo

suspend fun loadRecentRace(model: MatchViewModel): PriradexResponse<List<MatchInfo>>? {
  // lastLocation may be null, and then the located query is skipped entirely.
  val location = ProtocolsV2.getLocationProtocol().lastLocation
  
  val result = if (location != null) {
    if (!LoginUserHolder.isGuest)
      model.raceApi.getRecentRace(location.latitude, location.longitude)
    else
      model.raceApi.getRecentRace4Tourist(location.latitude, location.longitude)
  } else null
  
  // Without a location or a located result, ask for the default list
  return result ?: if (LoginUserHolder.isGuest)
    model.raceApi.getDefaultRecentRace4Tourist()
  else
    model.raceApi.getDefaultRecentRace()
}
