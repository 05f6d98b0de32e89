/*
 * Wires one member's user-info fetch into the given callbacks: the request goes to
 * model.repository with memberId, and both success and failure results land in
 * model.userInfoResult.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.bean.PPScaleUserInfo
import app.net.result.ResponseCallbacks

// ResponseCallbacks lambda 本体代理类：设置请求、onSuccess、onError 回调
class GetUserInfoBlock(
    private val model: PPScaleViewModel,
    private val memberId: Int
) : (ResponseCallbacks<PPScaleUserInfo>) -> Unit {
    override fun invoke(receiver: ResponseCallbacks<PPScaleUserInfo>) {
        receiver.onRequest(GetUserInfoSuspendBlock(model, memberId)::invoke)
            .onSuccess(GetUserInfoSuccessHandler(model))
            .onError(GetUserInfoErrorHandler(model))
    }
}
