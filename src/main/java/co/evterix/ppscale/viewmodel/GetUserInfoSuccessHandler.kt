/*
 * Records a successful user-info response in model.userInfoResult as Result2.Success, and wraps a
 * null info as is.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.bean.PPScaleUserInfo
import app.net.result.Result2

// onSuccess lambda 代理
class GetUserInfoSuccessHandler(
    private val model: PPScaleViewModel
) : (PPScaleUserInfo?) -> Unit {
    override fun invoke(info: PPScaleUserInfo?) {
        model.userInfoResult.value = Result2.Success(info)
    }
}
