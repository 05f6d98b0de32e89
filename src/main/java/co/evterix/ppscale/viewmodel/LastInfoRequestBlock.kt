/*
 * Builds a request block over ResponseCallbacks: the request asks the view model's repository for
 * this memberId's latest info, and the outcome is set on lastInfoResult as Success or Error.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.ResponseCallbacks
import app.net.result.Result2
import co.evterix.ppscale.bean.LastInfoBean

/**
 * 获取最新的成员信息 Fetch
 *
 */
class LastInfoRequestBlock(
    val viewModel: PPScaleViewModel,
    val memberId: Int
) : (ResponseCallbacks<LastInfoBean?>) -> Unit {

    override fun invoke(receiver: ResponseCallbacks<LastInfoBean?>) {
        //网路请求
        receiver.onRequest {
            viewModel.repository.getLastInfo(memberId)
        }
            .onSuccess {
                viewModel.lastInfoResult.setValue(Result2.Success(it))
            }.onError {
                // Failures also go to lastInfoResult, so observers see both outcomes there.
                viewModel.lastInfoResult.setValue(Result2.Error(it))
            }
    }
}
