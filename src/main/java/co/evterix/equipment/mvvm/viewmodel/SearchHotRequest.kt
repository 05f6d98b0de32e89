/*
 * Fetches search suggestion strings from the view model's API for the block's type value.
 */
package co.evterix.equipment.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse

class SearchHotRequest(val block: SearchHotBlock) : suspend () -> PriradexResponse<List<String>> {
    override suspend fun invoke(): PriradexResponse<List<String>> {
        return block.viewModel.api().getSearchSuggestions(block.type)
    }
}
