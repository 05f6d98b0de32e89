/*
 * Records a successful list response in model.userInfoListResult as Result2.Success, passing a
 * null list through as is.
 */
package co.evterix.ppscale.viewmodel

import co.evterix.ppscale.bean.PPScaleUserInfo
import app.net.result.Result2

// onSuccess lambda 代理
class GetUserInfoListSuccessHandler(
    private val model: PPScaleViewModel
) : (List<PPScaleUserInfo>?) -> Unit {
    override fun invoke(list: List<PPScaleUserInfo>?) {
        model.userInfoListResult.value = Result2.Success(list)
    }
}
