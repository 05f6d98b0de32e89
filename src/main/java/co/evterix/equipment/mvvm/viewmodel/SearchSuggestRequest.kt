package co.evterix.equipment.mvvm.viewmodel

class SearchSuggestRequest(val block: SearchSuggestBlock) : suspend () -> List<String> {
    /**
     * Calls the view model directly and returns a plain list, not an API response.
     */
    override suspend fun invoke(): List<String> {
        return try {
            block.viewModel.searchSuggest(block.keyword)
        } catch (e: Exception) {
            // rethrow the underlying failure instead of its wrapper
            throw e.cause ?: e
        }
    }
}
