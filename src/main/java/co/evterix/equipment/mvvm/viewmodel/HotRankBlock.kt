/*
 * Sets up one hot-rank request. Invoking the block registers fetch, success and error handlers on
 * the callbacks. Each handler holds this block to reach viewModel, pageNum and requestType.
 */
package co.evterix.equipment.mvvm.viewmodel

import app.net.result.ResponseCallbacks
import co.evterix.app.bean.RequestType
import co.evterix.equipment.bean.CommodityInfo

class HotRankBlock(
    val viewModel: HomeEqViewModel,
    val pageNum: Int,
    val requestType: RequestType
) : (ResponseCallbacks<List<CommodityInfo>>) -> Unit {
    override fun invoke(callbacks: ResponseCallbacks<List<CommodityInfo>>) {
        callbacks.onRequest(HotRankFetch(this))
        callbacks.onSuccess(HotRankSuccess(this))
        callbacks.onError(HotRankError(this))
    }
}
