/*
 * Suspending fetch step that asks the repository for the IndexCloum list matching the block's type
 * and returns its PriradexResponse as is.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse

class IndexCloumFetch(val block: IndexCloumBlock) : suspend () -> PriradexResponse<List<String>> {
    override suspend fun invoke(): PriradexResponse<List<String>> {
        return block.viewModel.repository.getIndexCloum(block.type)
    }
}
