/*
 * Fetches the user's RaceInfo from the model's race API and returns the nullable response with no
 * fallback.
 */
package co.evterix.middleware.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.middleware.bean.race.RaceInfo

class UserInfoSuspend(val request: UserInfoRequest): suspend () -> PriradexResponse<RaceInfo>? {

    override suspend fun invoke(): PriradexResponse<RaceInfo>? {
        return MatchViewModel.getRaceApi(request.model).getUserInfo()
    }

}
