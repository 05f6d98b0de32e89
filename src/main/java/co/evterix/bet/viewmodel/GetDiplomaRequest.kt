/*
 * A suspending call that fetches the diploma for the stored classId from the view model's
 * repository and hands back the raw PriradexResponse.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.bet.bean.BetClassDiploma

class GetDiplomaRequest(private val model: BetClassDetailViewModel, private val classId: Int) :
        suspend () -> PriradexResponse<BetClassDiploma> {
    override suspend fun invoke(): PriradexResponse<BetClassDiploma> =
            model.repository.getDiploma(classId)
}
