/*
 * Records a failed list request in model.userInfoListResult as Result2.Error, replacing whatever
 * value it held before.
 */
package co.evterix.ppscale.viewmodel

import app.net.result.RequestError
import app.net.result.Result2

// onError lambda 代理
class GetUserInfoListErrorHandler(
    private val model: PPScaleViewModel
) : (RequestError) -> Unit {
    override fun invoke(error: RequestError) {
        model.userInfoListResult.value = Result2.Error(error)
    }
}
