/*
 * Wires the user-info list fetch into the given callbacks: the request calls
 * repository.getUserInfoList() with no arguments, and the outcome, success or error, is written to
 * model.userInfoListResult.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.bean.PPScaleUserInfo
import app.net.result.ResponseCallbacks

// ResponseCallbacks lambda 本体代理类：设置请求、onSuccess、onError 回调（与 GetUserInfoBlock 同构）
class GetUserInfoListBlock(
    private val model: PPScaleViewModel
) : (ResponseCallbacks<List<PPScaleUserInfo>>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<List<PPScaleUserInfo>>) {
        receiver.onRequest(GetUserInfoListSuspendBlock(model)::invoke)
            .onSuccess(GetUserInfoListSuccessHandler(model))
            .onError(GetUserInfoListErrorHandler(model))
    }
}
