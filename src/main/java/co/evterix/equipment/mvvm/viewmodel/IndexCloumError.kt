/*
 * Stores a failed IndexCloum request in indexCloumLiveData as Result2.Error, with no request type
 * attached, unlike the hot-rank error.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class IndexCloumError(val block: IndexCloumBlock) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        block.viewModel.indexCloumLiveData.value = Result2.Error(error)
    }
}
