/*
 * Publishes a successful user search on searchUserListResult as Result2.Success. The result is
 * tagged with the RequestType fixed when this handler was built.
 */
package co.evterix.member.mvvm.viewmodel

import app.net.result.Result2
import co.evterix.app.bean.RequestType
import co.evterix.other.search.bean.SearchAllBean

class SearchCommonUserSuccess(private val viewModel: SendVipViewModel, private val types: String, private val requestType: RequestType) : (SearchAllBean) -> Unit {
    override fun invoke(it: SearchAllBean) {
        // Only the part of the SearchAllBean that getSearchItem selects for types is published.
        // The rest of the bean is not passed on.
        val searchUserBean = it.getSearchItem(types)
        viewModel.searchUserListResult.value = Result2.Success(searchUserBean, requestType)
    }
}
