/*
 * Loads one page of a member's history records through the view model's repository and publishes
 * success or error into historyInfos, with each result carrying the request type.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.ppscale.bean.HistoryDataVoListBean

/**
 * 获取历史记录
 */
class HistoryInfosLoader(
    private val viewModel: PPScaleViewModel,
    private val memberId: Int,
    private val pageNum: Int,
    private val requestType: RequestType,
) : (ResponseCallbacks<List<HistoryDataVoListBean>>) -> Unit {
    override fun invoke(p1: ResponseCallbacks<List<HistoryDataVoListBean>>) {
        // Page size is read from the view model when the request lambda runs; requestType goes
        // into both Success and Error so the stored result records which request kind produced it.
        p1.onRequest { viewModel.repository.getHistoryInfos(memberId, pageNum, viewModel.pageSize()) }
            .onSuccess { viewModel.historyInfos.value = Result2.Success(it, requestType) }
            .onError { viewModel.historyInfos.value = Result2.Error(it, requestType) }
    }
}
