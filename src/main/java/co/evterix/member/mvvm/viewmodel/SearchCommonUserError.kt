/*
 * Publishes a failed user search as Result2.Error on searchUserListResult. The error carries the
 * RequestType fixed when this handler was built.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.RequestError
import app.net.result.Result2
import co.evterix.app.bean.RequestType

class SearchCommonUserError(private val viewModel: SendVipViewModel, private val requestType: RequestType) : (RequestError) -> Unit {
    override fun invoke(it: RequestError) {
        viewModel.searchUserListResult.value = Result2.Error(it, requestType)
    }

}
