/*
 * Publishes the fetched hot-rank list to hotRankLiveData as Result2.Success with the block's
 * requestType, and passes a null list on unchanged.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.equipment.bean.CommodityInfo

class HotRankSuccess(val block: HotRankBlock) : (List<CommodityInfo>?) -> Unit {
    override fun invoke(result: List<CommodityInfo>?) {
        block.viewModel.hotRankLiveData.value = Result2.Success(result, block.requestType)
    }
}
