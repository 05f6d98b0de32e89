/*
 * Runs the add-to-comparison call as a suspend lambda; it reads the callback's pids and uid only
 * when invoked.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse

class AddShoesComparisonRequest(private val callback: AddShoesComparisonCallback) :
        suspend () -> PriradexResponse<Nothing> {
    override suspend fun invoke(): PriradexResponse<Nothing> {
        return callback.viewModel.repository.addShoesComparison(callback.pids, callback.uid)
    }
}
