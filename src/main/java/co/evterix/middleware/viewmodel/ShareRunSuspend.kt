/*
 * Fetches run share info from the model's race API and returns the nullable response with no
 * fallback.
 */
package co.evterix.middleware.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.talk.bean.MatchShareInfo

class ShareRunSuspend(val request: ShareRunRequest): suspend () -> PriradexResponse<MatchShareInfo>? {

    override suspend fun invoke(): PriradexResponse<MatchShareInfo>? {
        return MatchViewModel.getRaceApi(request.model).shareRun()
    }

}
