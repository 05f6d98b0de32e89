/*
 * Attaches request, success and error handlers for a suggestion-string call keyed by type; the
 * handlers reach the view model through this block.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks

class SearchHotBlock(val viewModel: ProductsSearchViewModel, val type: Int) : Function1<ResponseCallbacks<List<String>>, Unit> {
    override fun invoke(holder: ResponseCallbacks<List<String>>) {
        holder
                .onRequest(SearchHotRequest(this))
                .onSuccess(SearchHotSuccess(this))
                .onError(SearchHotError(this))
    }
}
