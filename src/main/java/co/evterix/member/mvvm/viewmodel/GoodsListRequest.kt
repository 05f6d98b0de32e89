/*
 * Suspends while the repository that SendVipViewModel.repositoryOf gives for this view model loads
 * the goods that can be sent.
 */
package co.evterix.member.mvvm.viewmodel

import co.evterix.app.api.PriradexResponse
import co.evterix.member.bean.VipSendGoods

suspend fun goodsListRequest(viewModel: SendVipViewModel): PriradexResponse<List<VipSendGoods>> {
    return SendVipViewModel.repositoryOf(viewModel).getSendGoodsList()
}
