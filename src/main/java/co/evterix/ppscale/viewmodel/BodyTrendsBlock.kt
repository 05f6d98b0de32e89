/*
 * Fetches body trend data for one member through the view model's repository and publishes the
 * outcome to bodyTrendsLiveData as Result2; implementing Function1 lets the block stand in for a
 * callbacks lambda.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.BodyTrendsData

/**
 * @describe 身体趋势数据
 */
class BodyTrendsBlock(val viewModel:PPScaleViewModel,val memberId:Int,val searchType:Int,val itemType:Int) :
        Function1<ResponseCallbacks<BodyTrendsData>, Unit> {
    override fun invoke(callbacks: ResponseCallbacks<BodyTrendsData>) {
        // The request passes the constructor values straight through, in the order memberId,
        // searchType, itemType.
        callbacks.onRequest { viewModel.repository.getBodyTrendsData(memberId,searchType,itemType) }
            .onSuccess {
                viewModel.bodyTrendsLiveData.value = Result2.Success(it)
            }.onError {
                viewModel.bodyTrendsLiveData.value = Result2.Error(it)
            }
    }
}
