/*
 * Passes keyword, page, size and types unchanged to the view model repository's searchCommonUsers
 * and returns the SearchAllBean it yields.
 */
package co.evterix.member.mvvm.viewmodel

import co.evterix.other.search.bean.SearchAllBean

suspend fun searchCommonUserRequest(viewModel: SendVipViewModel, keyword: String?, page:Int, size:Int, types:String): SearchAllBean {
    return SendVipViewModel.repositoryOf(viewModel ).searchCommonUsers(
            keyword,
            page,
            size,
            types
    )
}
