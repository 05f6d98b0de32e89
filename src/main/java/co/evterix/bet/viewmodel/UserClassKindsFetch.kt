/*
 * Suspending fetch that asks the callback's view model repository for the user's class id list.
 */
package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse

internal class UserClassKindsFetch(private val block: UserClassKindsCallback) : suspend () -> PriradexResponse<List<Int>> {
    override suspend fun invoke(): PriradexResponse<List<Int>> {
        return block.viewModel.repository.getClassIds()
    }
}
