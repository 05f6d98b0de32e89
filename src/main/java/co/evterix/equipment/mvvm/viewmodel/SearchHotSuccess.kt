/*
 * Posts the received string list, possibly null, as a success on the hot-search result.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2

class SearchHotSuccess(val block: SearchHotBlock) : Function1<List<String>?, Unit> {
    override fun invoke(t: List<String>?) {
        block.viewModel.searchHotResult().value = Result2.Success(t)
    }
}
