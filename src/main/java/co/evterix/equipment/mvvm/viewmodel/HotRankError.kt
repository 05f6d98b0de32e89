/*
 * Publishes a failed hot-rank request to hotRankLiveData as Result2.Error, tagged with the block's
 * requestType.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

class HotRankError(val block: HotRankBlock) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        block.viewModel.hotRankLiveData.value = Result2.Error(error, block.requestType)
    }
}
