package co.evterix.bet.viewmodel

import co.evterix.app.api.PriradexResponse

/**
 * Suspending fetch step that reaches the repository through the owning block's view model.
 */
class UserClassKindsFetch(private val block: UserClassKindsBlock) : suspend () -> PriradexResponse<List<Int>> {
    override suspend fun invoke(): PriradexResponse<List<Int>> {
        return block.viewModel.repository.getUserClassKinds()
    }
}
