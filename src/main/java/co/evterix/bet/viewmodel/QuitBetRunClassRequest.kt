/*
 * A suspending call that asks the view model's repository to quit the stored classId and returns
 * its String response.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse

class QuitBetRunClassRequest(private val model: BetClassDetailViewModel, private val classId: Int) :
        suspend () -> PriradexResponse<String> {
    override suspend fun invoke(): PriradexResponse<String> =
            model.repository.quitBetRunClass(classId)
}
