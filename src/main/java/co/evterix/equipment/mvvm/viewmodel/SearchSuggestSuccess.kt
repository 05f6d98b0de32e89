/*
 * Posts the suggestion list as a success on the view model's search-suggest result.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2

class SearchSuggestSuccess(val block: SearchSuggestBlock) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        block.viewModel.searchSuggestResult().value = Result2.Success(it)
    }
}
