/*
 * Suspending producer for the white-list check: it takes no arguments and returns the repository's
 * PriradexResponse<Int> as is.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse

class CheckWhiteListUserRequest(private val callback: CheckWhiteListUserCallback) :
        suspend () -> PriradexResponse<Int> {
    override suspend fun invoke(): PriradexResponse<Int> {
        return callback.viewModel.repository.checkWhiteListUser()
    }
}
