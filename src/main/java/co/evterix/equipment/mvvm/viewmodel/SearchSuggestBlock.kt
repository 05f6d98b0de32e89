/*
 * Fetches search suggestions for one keyword and reports the outcome to the view model.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestCallbacks
import app.net.result.Result2

/**
 * 文件名称:  SearchSuggestBlock
 * 文件描述:  获取搜索联想的数据
 */
class SearchSuggestBlock(val viewModel: ProductsSearchViewModel,
                         val keyword: String) : (RequestCallbacks<List<String>>) -> Unit {
    override fun invoke(receiver: RequestCallbacks<List<String>>) {
        // The success handler comes from suggestSuccessBlock for the same keyword. Failures set
        // suggestResult to an error built only from the request error.
        receiver.onRequest { loadSuggestions(keyword) }
                .onSuccess(suggestSuccessBlock(keyword))
                .onError { viewModel.suggestResult.value = Result2.Error(it) }
    }
}
