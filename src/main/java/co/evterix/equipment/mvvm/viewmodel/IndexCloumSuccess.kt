/*
 * Stores the fetched string list, which may be null, in indexCloumLiveData as Result2.Success.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2

class IndexCloumSuccess(val block: IndexCloumBlock) : (List<String>?) -> Unit {
    override fun invoke(result: List<String>?) {
        block.viewModel.indexCloumLiveData.value = Result2.Success(result)
    }
}
