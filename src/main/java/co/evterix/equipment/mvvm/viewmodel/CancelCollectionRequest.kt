/*
 * Suspending producer for the cancel-collection call: passes the callback's pids to
 * repository.cancelCollection and returns that PriradexResponse unchanged.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse

class CancelCollectionRequest(private val callback: CancelCollectionCallback) :
        suspend () -> PriradexResponse<String> {
    override suspend fun invoke(): PriradexResponse<String> {
        return callback.viewModel.repository.cancelCollection(callback.pids)
    }
}
